/*
 * Gives typed access to the four buttons of the privacy policy layout and to its root
 * LinearLayout. Both inflate overloads go through bind, which looks up agree, disagree, privacy
 * policy and user policy in that order. bind throws a NullPointerException naming the first id
 * that is missing.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torsania.player.R;

public final class PrivacyPolicyBinding {
  /**
   * Kept only so getRoot can return the bound view to the caller.
   */
  private final LinearLayout rootView;

  public final Button agreeButton;

  public final Button disAgreeButton;

  public final Button privacyPolicyButton;

  public final Button userPolicyButton;

  private PrivacyPolicyBinding(LinearLayout rootView, Button agreeButton, Button disAgreeButton,
      Button privacyPolicyButton, Button userPolicyButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disAgreeButton = disAgreeButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.userPolicyButton = userPolicyButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places getRoot() itself.
   */
  public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivacyPolicyBinding bind(View rootView) {
    // Each lookup records its id name so that a missing view can be reported.
    String missingId;
    // A failed lookup breaks out with missingId naming that view. Only the first missing button is
    // reported.
    missing: {
      missingId = "btnAgree";
      Button agreeButton = rootView.findViewById(R.id.btnAgree);
      if (agreeButton == null) {
        break missing;
      }

      missingId = "btnDisAgree";
      Button disAgreeButton = rootView.findViewById(R.id.btnDisAgree);
      if (disAgreeButton == null) {
        break missing;
      }

      missingId = "btnPrivacyPolicy";
      Button privacyPolicyButton = rootView.findViewById(R.id.btnPrivacyPolicy);
      if (privacyPolicyButton == null) {
        break missing;
      }

      missingId = "btnUserPolicy";
      Button userPolicyButton = rootView.findViewById(R.id.btnUserPolicy);
      if (userPolicyButton == null) {
        break missing;
      }

      // The cast expects the layout root to be a LinearLayout.
      return new PrivacyPolicyBinding((LinearLayout) rootView, agreeButton, disAgreeButton,
          privacyPolicyButton, userPolicyButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
