/*
 * Gives typed access to the views of the device_info layout. inflate builds the layout and passes
 * its root to bind. bind resolves twelve children by id and throws a NullPointerException unless
 * all of them are present. Nine of them become public fields beside the RelativeLayout root.
 * infoLine, tvOverTimeSwitchMachine and tvSdcardIsFull get no fields, yet bind still fails if any
 * of those three is absent.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsania.player.R;

public final class DeviceInfoBinding {
  private final RelativeLayout rootView;

  public final TextView env;

  public final Button exitBtn;

  public final TextView factoryModel;

  public final TextView isRoot;

  public final TextView negativeInfo;

  public final TextView osInfo;

  public final TextView playerCode;

  public final ImageView qrCodeImageView;

  public final TextView resolution;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * three views without fields are taken here and not kept.
   */
  private DeviceInfoBinding(RelativeLayout rootView, TextView env,
      Button exitBtn, TextView factoryModel, LinearLayout infoLine,
      TextView isRoot, TextView negativeInfo, TextView osInfo,
      TextView playerCode, ImageView qrCodeImageView,
      TextView resolution, TextView tvOverTimeSwitchMachine,
      TextView tvSdcardIsFull) {
    this.rootView = rootView;
    this.env = env;
    this.exitBtn = exitBtn;
    this.factoryModel = factoryModel;
    this.isRoot = isRoot;
    this.negativeInfo = negativeInfo;
    this.osInfo = osInfo;
    this.playerCode = playerCode;
    this.qrCodeImageView = qrCodeImageView;
    this.resolution = resolution;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeviceInfoBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  public static DeviceInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and uses parent only for layout params; the addView below
    // attaches when asked, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceInfoBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "env";
      // A null rootView fails at this first lookup with a NullPointerException that names no id.
      TextView env = rootView.findViewById(R.id.env);
      if (env == null) {
        break missingId;
      }

      missingId = "exitBtn";
      Button exitBtn = rootView.findViewById(R.id.exitBtn);
      if (exitBtn == null) {
        break missingId;
      }

      missingId = "factoryModel";
      TextView factoryModel = rootView.findViewById(R.id.factoryModel);
      if (factoryModel == null) {
        break missingId;
      }

      missingId = "infoLine";
      LinearLayout infoLine = rootView.findViewById(R.id.infoLine);
      if (infoLine == null) {
        break missingId;
      }

      missingId = "isRoot";
      TextView isRoot = rootView.findViewById(R.id.isRoot);
      if (isRoot == null) {
        break missingId;
      }

      missingId = "negativeInfo";
      TextView negativeInfo = rootView.findViewById(R.id.negativeInfo);
      if (negativeInfo == null) {
        break missingId;
      }

      missingId = "osInfo";
      TextView osInfo = rootView.findViewById(R.id.osInfo);
      if (osInfo == null) {
        break missingId;
      }

      missingId = "playerCode";
      TextView playerCode = rootView.findViewById(R.id.playerCode);
      if (playerCode == null) {
        break missingId;
      }

      missingId = "qrCodeImageView";
      ImageView qrCodeImageView = rootView.findViewById(R.id.qrCodeImageView);
      if (qrCodeImageView == null) {
        break missingId;
      }

      missingId = "resolution";
      TextView resolution = rootView.findViewById(R.id.resolution);
      if (resolution == null) {
        break missingId;
      }

      missingId = "tvOverTimeSwitchMachine";
      TextView tvOverTimeSwitchMachine = rootView.findViewById(R.id.tvOverTimeSwitchMachine);
      if (tvOverTimeSwitchMachine == null) {
        break missingId;
      }

      missingId = "tvSdcardIsFull";
      TextView tvSdcardIsFull = rootView.findViewById(R.id.tvSdcardIsFull);
      if (tvSdcardIsFull == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DeviceInfoBinding((RelativeLayout) rootView, env, exitBtn, factoryModel, infoLine,
          isRoot, negativeInfo, osInfo, playerCode, qrCodeImageView, resolution,
          tvOverTimeSwitchMachine, tvSdcardIsFull);
    }
    // Reached only through a break, so missingId holds the last name assigned, which is the lookup
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
