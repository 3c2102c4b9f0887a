/*
 * Binds the show_permission layout, whose LinearLayout root holds one required TextView exposed as
 * permissionEnsure. inflate always passes the root to bind, which looks up that single child and
 * throws a NullPointerException naming it when it is absent.
 */
package com.prironex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironex.android.R;

public final class ShowPermissionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView permissionEnsure;

    private ShowPermissionBinding(LinearLayout rootView, TextView permissionEnsure) {
        this.rootView = rootView;
        this.permissionEnsure = permissionEnsure;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShowPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShowPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Not attached by the inflater; addView does it when asked, so a null parent with
        // attachToParent true fails.
        View root = inflater.inflate(R.layout.show_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShowPermissionBinding bind(View rootView) {
        // With a single required view there is nothing to iterate, so the lookup and its failure
        // are inline; the root cast below needs a LinearLayout.
        int id = R.id.permission_ensure;
        TextView permissionEnsure = ViewBindings.findChildViewById(rootView, id);
        if (permissionEnsure == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ShowPermissionBinding((LinearLayout) rootView, permissionEnsure);
    }
}
