package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import alarm.AlarmSettings;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes one final field per layout view. The subclass supplies setViewModel for an
 * AlarmSettings.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final ImageView logoImage;
    public final LinearLayout settingsList;
    public final View divider;
    public final ScrollView scrollContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * notificationSwitch, soundSwitch and themeSwitch share a type and are assigned by position,
     * so their argument order must match the subclass call.
     */
    public final SwitchCompat notificationSwitch;
    public final ImageView avatarImage;
    public final ImageView arrowImage;
    public final SwitchCompat soundSwitch;
    public final TextView versionText;
    public final TextView emailText;
    public final TextView policyText;
    public final ConstraintLayout profileLayout;
    public final TextView nameText;
    public final TextView accountText;
    public final TextView planText;
    public final TextView planValueText;
    /**
     * The ten row dividers, A to J, are plain Views. Their meaning comes only from argument
     * position.
     */
    public final View rowDividerA;
    public final View rowDividerB;
    public final View rowDividerC;
    public final View rowDividerD;
    public final View rowDividerE;
    public final View rowDividerF;
    public final View rowDividerG;
    public final View rowDividerH;
    public final View rowDividerI;
    public final View rowDividerJ;
    public final SwitchCompat themeSwitch;
    /**
     * The twelve labels, A to L, are all TextViews, so a misordered argument compiles silently.
     */
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;
    public final TextView labelE;
    public final TextView labelF;
    public final TextView labelG;
    public final TextView labelH;
    public final TextView labelI;
    public final TextView labelJ;
    public final TextView labelK;
    public final TextView labelL;
    public final ConstraintLayout footerLayout;
  /**
   * Protected so a subclass's setViewModel can store the settings it binds.
   */
  protected AlarmSettings viewModel;

  /**
   * Every view arrives by position after the three base arguments. Adding or reordering a view
   * means changing this signature and every subclass call together.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView logoImage, LinearLayout settingsList, View divider,
      ScrollView scrollContainer, TextView titleText, TextView subtitleText,
      SwitchCompat notificationSwitch, ImageView avatarImage, ImageView arrowImage,
      SwitchCompat soundSwitch, TextView versionText, TextView emailText, TextView policyText,
      ConstraintLayout profileLayout, TextView nameText, TextView accountText, TextView planText,
      TextView planValueText, View rowDividerA, View rowDividerB, View rowDividerC,
      View rowDividerD, View rowDividerE, View rowDividerF, View rowDividerG, View rowDividerH,
      View rowDividerI, View rowDividerJ, SwitchCompat themeSwitch, TextView labelA,
      TextView labelB, TextView labelC, TextView labelD, TextView labelE, TextView labelF,
      TextView labelG, TextView labelH, TextView labelI, TextView labelJ, TextView labelK,
      TextView labelL, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.settingsList = settingsList;
    this.divider = divider;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.notificationSwitch = notificationSwitch;
    this.avatarImage = avatarImage;
    this.arrowImage = arrowImage;
    this.soundSwitch = soundSwitch;
    this.versionText = versionText;
    this.emailText = emailText;
    this.policyText = policyText;
    this.profileLayout = profileLayout;
    this.nameText = nameText;
    this.accountText = accountText;
    this.planText = planText;
    this.planValueText = planValueText;
    this.rowDividerA = rowDividerA;
    this.rowDividerB = rowDividerB;
    this.rowDividerC = rowDividerC;
    this.rowDividerD = rowDividerD;
    this.rowDividerE = rowDividerE;
    this.rowDividerF = rowDividerF;
    this.rowDividerG = rowDividerG;
    this.rowDividerH = rowDividerH;
    this.rowDividerI = rowDividerI;
    this.rowDividerJ = rowDividerJ;
    this.themeSwitch = themeSwitch;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.labelG = labelG;
    this.labelH = labelH;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.labelK = labelK;
    this.labelL = labelL;
    // The parameter root is stored in footerLayout; no field named root exists.
    this.footerLayout = root;
  }

  /**
   * Each subclass decides how AlarmSettings values reach the views.
   */
  public abstract void setViewModel(AlarmSettings viewModel);
}
