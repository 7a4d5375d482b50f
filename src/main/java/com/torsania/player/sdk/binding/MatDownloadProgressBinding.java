/*
 * Gives typed access to the views of the mat_download_progress layout once it has been inflated
 * straight into a caller's parent. inflate adds the layout under parent and then passes parent
 * itself to bind. bind finds each required view by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The hint text must be present for
 * binding to succeed, while the progress bar and size text are the views kept as fields.
 */
package com.torsania.player.sdk.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsania.player.sdk.R;

public final class MatDownloadProgressBinding {
  @NonNull
  public final ProgressBar matDownProgressBar;

  @NonNull
  public final TextView matDownSize;

  private MatDownloadProgressBinding(@NonNull View rootView, @NonNull TextView hint,
      @NonNull ProgressBar matDownProgressBar, @NonNull TextView matDownSize) {
    this.matDownProgressBar = matDownProgressBar;
    this.matDownSize = matDownSize;
  }

  @NonNull
  public static MatDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The views are searched for under parent afterwards, so a null parent is refused up front
    // with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mat_download_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static MatDownloadProgressBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that a missing one can be reported.
    String id;
    missingId: {
      id = "hint";
      TextView hint = rootView.findViewById(R.id.hint);
      if (hint == null) {
        break missingId;
      }

      id = "matDownProgressBar";
      ProgressBar matDownProgressBar = rootView.findViewById(R.id.matDownProgressBar);
      if (matDownProgressBar == null) {
        break missingId;
      }

      id = "matDownSize";
      TextView matDownSize = rootView.findViewById(R.id.matDownSize);
      if (matDownSize == null) {
        break missingId;
      }

      return new MatDownloadProgressBinding(rootView, hint, matDownProgressBar, matDownSize);
    }
    // Example: if hint is found but matDownProgressBar is absent, id still holds
    // "matDownProgressBar", so the message reads "Missing required view with ID:
    // matDownProgressBar".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
