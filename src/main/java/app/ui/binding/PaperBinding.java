package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alarm.Quote;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes one final field per layout view. The subclass supplies setViewModel and the binding
 * logic.
 */
public abstract class PaperBinding extends ViewDataBinding {

    public final TextView cloudsText;
    public final LinearLayout bannerLayout;
    public final View includeClouds;
    public final ImageView mainSettings;
    public final ImageView paper;
    public final ImageView paperAngel;
    public final ImageView paperAngelAnim;
    public final ConstraintLayout paperButtonReturn;
    public final ConstraintLayout paperButtonShare;
    public final ImageView paperImgReturn;
    public final ImageView paperImgShare;
    public final TextView paperTextReturn;
    public final TextView paperTextShare;
    public final TextView paperTextShareLabel;
    public final ImageView paperTop;
    public final View returnGlow;
    public final ConstraintLayout paperRoot;
    public final View shareGlow;
  /**
   * The Quote that PaperBindingImpl reads author tag and text from. It may be null.
   */
  protected Quote mViewModel;

  /**
   * Views arrive by position. Several share a type, so swapping two arguments still compiles but
   * wires the wrong view.
   */
  protected PaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cloudsText, LinearLayout bannerAd, View includeClouds, ImageView mainSettings,
      ImageView paper, ImageView paperAngel, ImageView paperAngelAnim,
      ConstraintLayout paperButtonReturn, ConstraintLayout paperButtonShare,
      ImageView paperImgReturn, ImageView paperImgShare, TextView paperTextReturn,
      TextView paperTextShare, TextView paperTextShareLabel, ImageView paperTop,
      View returnGlow, ConstraintLayout root, View shareGlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudsText = cloudsText;
    // The parameter is named bannerAd but is stored in bannerLayout.
    this.bannerLayout = bannerAd;
    this.includeClouds = includeClouds;
    this.mainSettings = mainSettings;
    this.paper = paper;
    this.paperAngel = paperAngel;
    this.paperAngelAnim = paperAngelAnim;
    this.paperButtonReturn = paperButtonReturn;
    this.paperButtonShare = paperButtonShare;
    this.paperImgReturn = paperImgReturn;
    this.paperImgShare = paperImgShare;
    this.paperTextReturn = paperTextReturn;
    this.paperTextShare = paperTextShare;
    this.paperTextShareLabel = paperTextShareLabel;
    this.paperTop = paperTop;
    this.returnGlow = returnGlow;
    // The parameter root is stored in paperRoot.
    this.paperRoot = root;
    this.shareGlow = shareGlow;
  }

  public abstract void setViewModel(Quote viewModel);
}
