/*
 * Binds the server_address layout. bind checks six children: three hint TextViews, the
 * stored-address TextView and two EditText inputs. Only localStoredIp, newServerIp and
 * newServerPort are kept beside the RelativeLayout root. The hint views must still exist for bind
 * to succeed.
 */
package com.torsania.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsania.player.R;

public final class ServerAddressBinding {
  private final RelativeLayout rootView;

  public final TextView localStoredIp;

  public final EditText newServerIp;

  public final EditText newServerPort;

  /**
   * The three hint views pass bind's null checks and are then discarded; only the address view and
   * the two inputs are stored.
   */
  private ServerAddressBinding(RelativeLayout rootView,
      TextView hintLocalStoreIp, TextView hintNewServerIp,
      TextView hintNewServerPort, TextView localStoredIp,
      EditText newServerIp, EditText newServerPort) {
    this.rootView = rootView;
    this.localStoredIp = localStoredIp;
    this.newServerIp = newServerIp;
    this.newServerPort = newServerPort;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ServerAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done by addView only when asked, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.server_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServerAddressBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "hintLocalStoreIp";
      // The hint lookups come first, so a layout missing both a hint and an input reports the
      // hint.
      TextView hintLocalStoreIp = rootView.findViewById(R.id.hintLocalStoreIp);
      if (hintLocalStoreIp == null) {
        break missingId;
      }

      missingId = "hintNewServerIp";
      TextView hintNewServerIp = rootView.findViewById(R.id.hintNewServerIp);
      if (hintNewServerIp == null) {
        break missingId;
      }

      missingId = "hintNewServerPort";
      TextView hintNewServerPort = rootView.findViewById(R.id.hintNewServerPort);
      if (hintNewServerPort == null) {
        break missingId;
      }

      missingId = "localStoredIp";
      TextView localStoredIp = rootView.findViewById(R.id.localStoredIp);
      if (localStoredIp == null) {
        break missingId;
      }

      missingId = "newServerIp";
      EditText newServerIp = rootView.findViewById(R.id.newServerIp);
      if (newServerIp == null) {
        break missingId;
      }

      missingId = "newServerPort";
      EditText newServerPort = rootView.findViewById(R.id.newServerPort);
      if (newServerPort == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ServerAddressBinding((RelativeLayout) rootView, hintLocalStoreIp, hintNewServerIp,
          hintNewServerPort, localStoredIp, newServerIp, newServerPort);
    }
    // missingId holds the id assigned just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
