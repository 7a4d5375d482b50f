/*
 * Gives typed access to the views of the layout_setting screen. inflate builds the tree detached,
 * optionally adds it to parent, and passes its root to bind, which looks up every view by ID in a
 * fixed order. A missing required view aborts binding with a NullPointerException naming the first
 * one missing, while h2, h4, v2, v3 and inputConsLayout are fetched without a check. The
 * guidelines, logo and inputConsLayout go to the constructor, but only the remaining views are
 * exposed as fields, each one that bind has already confirmed non-null.
 */
package com.torsania.player.sdk.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.view.NetworkInfoButton;
import com.torsania.player.sdk.view.OptionChangeButton;
import com.torsania.player.sdk.view.SettingInfoButton;
import com.torsania.player.sdk.view.SettingInfoButton2;

public final class SettingBinding {
  @NonNull
  public final TextView appVer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button bindButton;

  @NonNull
  public final SettingInfoButton cleanMat;

  @NonNull
  public final OptionChangeButton compatBlackVideoButton;

  @NonNull
  public final Button createPlayerButton;

  @NonNull
  public final TextView date;

  /**
   * Looked up by the resource ID fl_bind_shift, whose name differs from this field's; error
   * messages use the name flBindShift.
   */
  @NonNull
  public final FrameLayout flBindShift;


  @NonNull
  public final TextView infoText;

  /**
   * Required; distinct from inputConsLayout, an optional view that bind fetches but no field
   * holds.
   */
  @NonNull
  public final ConstraintLayout inputLayout;


  /**
   * Declared as SettingInfoButton2, not SettingInfoButton like cleanMat or ram; the view with ID
   * multiButton must be of this class or binding fails with ClassCastException.
   */
  @NonNull
  public final SettingInfoButton2  multiButton;

  @NonNull
  public final NetworkInfoButton netStatus;

  @NonNull
  public final SettingInfoButton onPutButton;

  @NonNull
  public final EditText phoneNumOfBind;

  @NonNull
  public final EditText phoneNumOfCreate;

  @NonNull
  public final SettingInfoButton playerInfoButton;

  @NonNull
  public final EditText positionName;

  @NonNull
  public final EditText positionSerial;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final TextView qrCodePromptText;

  @NonNull
  public final RadioButton radioButtonBind;

  @NonNull
  public final RadioButton radioButtonCreate;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SettingInfoButton ram;

  @NonNull
  public final SettingInfoButton storage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleWelcome;

  /**
   * Arguments are positional and must follow the order of the call in bind; h2, h4,
   * inputConsLayout, v2 and v3 are the only parameters that may be null.
   */
  private SettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVer,
      @NonNull ImageButton backButton, @NonNull Button bindButton,
      @NonNull SettingInfoButton cleanMat,
      @NonNull OptionChangeButton compatBlackVideoButton, @NonNull Button createPlayerButton,
      @NonNull TextView date, @NonNull FrameLayout flBindShift, @NonNull Guideline h1,
      @Nullable Guideline h2, @NonNull Guideline h3, @Nullable Guideline h4,
      @NonNull TextView infoText, @Nullable ConstraintLayout inputConsLayout,
      @NonNull ConstraintLayout inputLayout,
      @NonNull ImageView logo, @NonNull SettingInfoButton2 multiButton,
      @NonNull NetworkInfoButton netStatus, @NonNull SettingInfoButton onPutButton,
      @NonNull EditText phoneNumOfBind, @NonNull EditText phoneNumOfCreate,
      @NonNull SettingInfoButton playerInfoButton, @NonNull EditText positionName,
      @NonNull EditText positionSerial, @NonNull ImageView qrCodeImageView,
      @NonNull TextView qrCodePromptText, @NonNull RadioButton radioButtonBind,
      @NonNull RadioButton radioButtonCreate, @NonNull RadioGroup radioGroup,
      @NonNull SettingInfoButton ram, @NonNull SettingInfoButton storage, @NonNull TextView time,
      @NonNull TextView titleWelcome, @NonNull Guideline v1, @Nullable Guideline v2,
      @Nullable Guideline v3, @NonNull Guideline v4) {
    this.appVer = appVer;
    this.backButton = backButton;
    this.bindButton = bindButton;
    this.cleanMat = cleanMat;
    this.compatBlackVideoButton = compatBlackVideoButton;
    this.createPlayerButton = createPlayerButton;
    this.date = date;
    this.flBindShift = flBindShift;
    this.infoText = infoText;
    this.inputLayout = inputLayout;
    this.multiButton = multiButton;
    this.netStatus = netStatus;
    this.onPutButton = onPutButton;
    this.phoneNumOfBind = phoneNumOfBind;
    this.phoneNumOfCreate = phoneNumOfCreate;
    this.playerInfoButton = playerInfoButton;
    this.positionName = positionName;
    this.positionSerial = positionSerial;
    this.qrCodeImageView = qrCodeImageView;
    this.qrCodePromptText = qrCodePromptText;
    this.radioButtonBind = radioButtonBind;
    this.radioButtonCreate = radioButtonCreate;
    this.radioGroup = radioGroup;
    this.ram = ram;
    this.storage = storage;
    this.time = time;
    this.titleWelcome = titleWelcome;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs;
    // parent, if given, still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.layout_setting, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing attachToParent as true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a root built elsewhere, but that root must already contain every
   * required view and must itself be a ConstraintLayout.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that a missing one can be reported.
    // h2, h4, inputConsLayout, v2 and v3 are optional and may be null.
    String id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the first is
      // reported: with both date and v4 absent, the message names date.
      id = "appVer";
      TextView appVer = rootView.findViewById(R.id.appVer);
      if (appVer == null) {
        break missingId;
      }

      id = "backButton";
      ImageButton backButton = rootView.findViewById(R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = "bindButton";
      Button bindButton = rootView.findViewById(R.id.bindButton);
      if (bindButton == null) {
        break missingId;
      }

      id = "cleanMat";
      // findViewById takes its type from the local, so a view that has the cleanMat ID but is not
      // a SettingInfoButton fails with ClassCastException here instead of being reported as
      // missing.
      SettingInfoButton cleanMat = rootView.findViewById(R.id.cleanMat);
      if (cleanMat == null) {
        break missingId;
      }

      id = "compatBlackVideoButton";
      OptionChangeButton compatBlackVideoButton = rootView.findViewById(R.id.compatBlackVideoButton);
      if (compatBlackVideoButton == null) {
        break missingId;
      }

      id = "createPlayerButton";
      Button createPlayerButton = rootView.findViewById(R.id.createPlayerButton);
      if (createPlayerButton == null) {
        break missingId;
      }

      id = "date";
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = "flBindShift";
      FrameLayout flBindShift = rootView.findViewById(R.id.fl_bind_shift);
      if (flBindShift == null) {
        break missingId;
      }

      id = "h1";
      // h1, h3, v1 and v4 are required guidelines: a layout without any one of them fails to bind,
      // although the binding keeps no field for them.
      Guideline h1 = rootView.findViewById(R.id.h1);
      if (h1 == null) {
        break missingId;
      }

      // id still names h1 here; that is harmless because the next required lookup reassigns id
      // before its check, so the message can never name an optional view.
      Guideline h2 = rootView.findViewById(R.id.h2);

      id = "h3";
      Guideline h3 = rootView.findViewById(R.id.h3);
      if (h3 == null) {
        break missingId;
      }

      Guideline h4 = rootView.findViewById(R.id.h4);

      id = "infoText";
      TextView infoText = rootView.findViewById(R.id.infoText);
      if (infoText == null) {
        break missingId;
      }

      // Fetched without a check and passed on as the @Nullable inputConsLayout argument, so its
      // absence never stops binding.
      ConstraintLayout inputConsLayout = rootView.findViewById(R.id.inputConsLayout);

      id = "inputLayout";
      ConstraintLayout inputLayout = rootView.findViewById(R.id.inputLayout);
      if (inputLayout == null) {
        break missingId;
      }

      id = "logo";
      // logo must be present for binding to succeed even though no field exposes it.
      ImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = "multiButton";
      SettingInfoButton2 multiButton = rootView.findViewById(R.id.multiButton);
      if (multiButton == null) {
        break missingId;
      }

      id = "netStatus";
      NetworkInfoButton netStatus = rootView.findViewById(R.id.netStatus);
      if (netStatus == null) {
        break missingId;
      }

      id = "onPutButton";
      SettingInfoButton onPutButton = rootView.findViewById(R.id.onPutButton);
      if (onPutButton == null) {
        break missingId;
      }

      id = "phoneNumOfBind";
      EditText phoneNumOfBind = rootView.findViewById(R.id.phoneNumOfBind);
      if (phoneNumOfBind == null) {
        break missingId;
      }

      id = "phoneNumOfCreate";
      EditText phoneNumOfCreate = rootView.findViewById(R.id.phoneNumOfCreate);
      if (phoneNumOfCreate == null) {
        break missingId;
      }

      id = "playerInfoButton";
      SettingInfoButton playerInfoButton = rootView.findViewById(R.id.playerInfoButton);
      if (playerInfoButton == null) {
        break missingId;
      }

      id = "positionName";
      EditText positionName = rootView.findViewById(R.id.positionName);
      if (positionName == null) {
        break missingId;
      }

      id = "positionSerial";
      EditText positionSerial = rootView.findViewById(R.id.positionSerial);
      if (positionSerial == null) {
        break missingId;
      }

      id = "qrCodeImageView";
      ImageView qrCodeImageView = rootView.findViewById(R.id.qrCodeImageView);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = "qrCodePromptText";
      TextView qrCodePromptText = rootView.findViewById(R.id.qrCodePromptText);
      if (qrCodePromptText == null) {
        break missingId;
      }

      id = "radioButtonBind";
      // radioButtonBind, radioButtonCreate and radioGroup are each found by ID on their own; bind
      // does not check that the buttons sit inside the group.
      RadioButton radioButtonBind = rootView.findViewById(R.id.radioButtonBind);
      if (radioButtonBind == null) {
        break missingId;
      }

      id = "radioButtonCreate";
      RadioButton radioButtonCreate = rootView.findViewById(R.id.radioButtonCreate);
      if (radioButtonCreate == null) {
        break missingId;
      }

      id = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
      if (radioGroup == null) {
        break missingId;
      }

      id = "ram";
      SettingInfoButton ram = rootView.findViewById(R.id.ram);
      if (ram == null) {
        break missingId;
      }

      id = "storage";
      SettingInfoButton storage = rootView.findViewById(R.id.storage);
      if (storage == null) {
        break missingId;
      }

      id = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      id = "titleWelcome";
      TextView titleWelcome = rootView.findViewById(R.id.titleWelcome);
      if (titleWelcome == null) {
        break missingId;
      }

      id = "v1";
      Guideline v1 = rootView.findViewById(R.id.v1);
      if (v1 == null) {
        break missingId;
      }

      // As with h2, id is not updated for v2 or v3; the check on v4 below sets it again.
      Guideline v2 = rootView.findViewById(R.id.v2);

      Guideline v3 = rootView.findViewById(R.id.v3);

      id = "v4";
      Guideline v4 = rootView.findViewById(R.id.v4);
      if (v4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup has passed.
      return new SettingBinding((ConstraintLayout) rootView, appVer, backButton, bindButton,
          cleanMat, compatBlackVideoButton, createPlayerButton, date, flBindShift, h1, h2, h3, h4,
          infoText, inputConsLayout, inputLayout, logo, multiButton, netStatus, onPutButton,
          phoneNumOfBind, phoneNumOfCreate, playerInfoButton, positionName, positionSerial,
          qrCodeImageView, qrCodePromptText, radioButtonBind, radioButtonCreate, radioGroup, ram,
          storage, time, titleWelcome, v1, v2, v3, v4);
    }
    // Reached only through a break, with id holding the last required name that was set; for
    // example, an absent ram gives "Missing required view with ID: ram".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
