/*
 * Base data-binding holder for the quote paper screen: it exposes each bound view of the layout as
 * a public final field and keeps the Quote being shown. A subclass passes the views to the
 * constructor in its fixed parameter order and implements setViewModel to store a new Quote and
 * schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alarm.Quote;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PaperBinding extends ViewDataBinding {

    public final TextView author;
    public final LinearLayout bannerAd;
    public final View includeClouds;
    public final ImageView mainSettings;
    public final ImageView paper;
    public final ImageView paperAngel;
    public final ImageView paperAngelAnim;
    public final ConstraintLayout paperButtonReturn;
    public final ConstraintLayout paperButtonShare;
    public final ImageView paperImgReturn;
    public final ImageView paperImgShare;
    public final TextView paperText;
    public final TextView paperTextReturn;
    public final TextView paperTextShare;
    public final ImageView paperTop;
    public final View returnGlow;
    public final ConstraintLayout root;
    public final View shareGlow;
  /**
   * Quote last passed to setViewModel; subclasses read it when writing the author and text views,
   * and it is null until set.
   */
  protected Quote mViewModel;

  /**
   * Many parameters share a type (ImageView, TextView, ConstraintLayout, View), so the compiler
   * cannot catch swapped arguments; the order must match the subclass's lookup of its bindings
   * array.
   */
  protected PaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView author, LinearLayout bannerAd, View includeClouds, ImageView mainSettings,
      ImageView paper, ImageView paperAngel, ImageView paperAngelAnim,
      ConstraintLayout paperButtonReturn, ConstraintLayout paperButtonShare,
      ImageView paperImgReturn, ImageView paperImgShare, TextView paperText,
      TextView paperTextReturn, TextView paperTextShare, ImageView paperTop,
      View returnGlow, ConstraintLayout root, View shareGlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.bannerAd = bannerAd;
    this.includeClouds = includeClouds;
    this.mainSettings = mainSettings;
    this.paper = paper;
    this.paperAngel = paperAngel;
    this.paperAngelAnim = paperAngelAnim;
    this.paperButtonReturn = paperButtonReturn;
    this.paperButtonShare = paperButtonShare;
    this.paperImgReturn = paperImgReturn;
    this.paperImgShare = paperImgShare;
    this.paperText = paperText;
    this.paperTextReturn = paperTextReturn;
    this.paperTextShare = paperTextShare;
    this.paperTop = paperTop;
    this.returnGlow = returnGlow;
    this.root = root;
    this.shareGlow = shareGlow;
  }

  /**
   * Changing the Quote through this method, rather than writing mViewModel directly, is what marks
   * the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(Quote viewModel);
}
