/*
 * A fragment that supplies no view: onCreateView returns null, so nothing is drawn when it is
 * shown.
 */
package com.em.belkaruser.Activity.FlipView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Constructors_List extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
