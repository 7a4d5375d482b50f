/*
 * Binds the service_info layout, whose LinearLayout root holds sixteen required children. bind
 * resolves them in a fixed order and throws a NullPointerException for the first one missing. All
 * but title1 and title2 become public fields. Those two get no fields but must still exist.
 * localPlanDataContainer is the one child exposed as a LinearLayout rather than a TextView, so
 * content can be added to it.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsania.player.R;

public final class ServiceInfoBinding {
  private final LinearLayout rootView;

  public final TextView autoOnOff;

  public final TextView closeTime;

  public final TextView isAutoStart;

  public final TextView isGetDsp;

  public final LinearLayout localPlanDataContainer;

  public final TextView pkgVersion;

  public final TextView positionId;

  public final TextView reportPeriod;

  public final TextView reserveVersion;

  public final TextView serviceStatus;

  public final TextView startTime;

  public final TextView taskPeriod;

  public final TextView timeZone;

  public final TextView volume;

  /**
   * title1 and title2 arrive already null-checked and are not stored; every other argument maps to
   * the field of the same name.
   */
  private ServiceInfoBinding(LinearLayout rootView, TextView autoOnOff,
      TextView closeTime, TextView isAutoStart, TextView isGetDsp,
      LinearLayout localPlanDataContainer, TextView pkgVersion,
      TextView positionId, TextView reportPeriod, TextView reserveVersion,
      TextView serviceStatus, TextView startTime, TextView taskPeriod,
      TextView timeZone, TextView title1, TextView title2,
      TextView volume) {
    this.rootView = rootView;
    this.autoOnOff = autoOnOff;
    this.closeTime = closeTime;
    this.isAutoStart = isAutoStart;
    this.isGetDsp = isGetDsp;
    this.localPlanDataContainer = localPlanDataContainer;
    this.pkgVersion = pkgVersion;
    this.positionId = positionId;
    this.reportPeriod = reportPeriod;
    this.reserveVersion = reserveVersion;
    this.serviceStatus = serviceStatus;
    this.startTime = startTime;
    this.taskPeriod = taskPeriod;
    this.timeZone = timeZone;
    this.volume = volume;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root keeps only its own layout attributes.
   */
  public static ServiceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ServiceInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; addView attaches when requested and
    // throws if parent is null then.
    View root = inflater.inflate(R.layout.service_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServiceInfoBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "autoOnOff";
      // A null rootView fails here first, before any id is checked, with a NullPointerException
      // that names no view.
      TextView autoOnOff = rootView.findViewById(R.id.autoOnOff);
      if (autoOnOff == null) {
        break missingId;
      }

      missingId = "closeTime";
      TextView closeTime = rootView.findViewById(R.id.closeTime);
      if (closeTime == null) {
        break missingId;
      }

      missingId = "isAutoStart";
      TextView isAutoStart = rootView.findViewById(R.id.isAutoStart);
      if (isAutoStart == null) {
        break missingId;
      }

      missingId = "isGetDsp";
      TextView isGetDsp = rootView.findViewById(R.id.isGetDsp);
      if (isGetDsp == null) {
        break missingId;
      }

      missingId = "localPlanDataContainer";
      // This lookup expects a LinearLayout; a view of another type under this id throws
      // ClassCastException at the assignment instead of reporting a missing id.
      LinearLayout localPlanDataContainer = rootView.findViewById(R.id.localPlanDataContainer);
      if (localPlanDataContainer == null) {
        break missingId;
      }

      missingId = "pkgVersion";
      TextView pkgVersion = rootView.findViewById(R.id.pkgVersion);
      if (pkgVersion == null) {
        break missingId;
      }

      missingId = "positionId";
      TextView positionId = rootView.findViewById(R.id.positionId);
      if (positionId == null) {
        break missingId;
      }

      missingId = "reportPeriod";
      TextView reportPeriod = rootView.findViewById(R.id.reportPeriod);
      if (reportPeriod == null) {
        break missingId;
      }

      missingId = "reserveVersion";
      TextView reserveVersion = rootView.findViewById(R.id.reserveVersion);
      if (reserveVersion == null) {
        break missingId;
      }

      missingId = "serviceStatus";
      TextView serviceStatus = rootView.findViewById(R.id.serviceStatus);
      if (serviceStatus == null) {
        break missingId;
      }

      missingId = "startTime";
      TextView startTime = rootView.findViewById(R.id.startTime);
      if (startTime == null) {
        break missingId;
      }

      missingId = "taskPeriod";
      TextView taskPeriod = rootView.findViewById(R.id.taskPeriod);
      if (taskPeriod == null) {
        break missingId;
      }

      missingId = "timeZone";
      TextView timeZone = rootView.findViewById(R.id.timeZone);
      if (timeZone == null) {
        break missingId;
      }

      missingId = "title1";
      // title1 and title2 come late in the order, so they are reported only when every earlier
      // view exists.
      TextView title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      missingId = "title2";
      TextView title2 = rootView.findViewById(R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      missingId = "volume";
      TextView volume = rootView.findViewById(R.id.volume);
      if (volume == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ServiceInfoBinding((LinearLayout) rootView, autoOnOff, closeTime, isAutoStart,
          isGetDsp, localPlanDataContainer, pkgVersion, positionId, reportPeriod, reserveVersion,
          serviceStatus, startTime, taskPeriod, timeZone, title1, title2, volume);
    }
    // Reached only by a break, so missingId names exactly the lookup that found nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
