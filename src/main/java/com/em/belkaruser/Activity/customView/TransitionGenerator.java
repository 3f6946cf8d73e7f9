/*
 * Contract for producing the next Transition from a start and an end rectangle.
 */
package com.em.belkaruser.Activity.customView;

import android.graphics.RectF;

public interface TransitionGenerator {

    Transition generateNextTransition(RectF startrect, RectF endrect);
}
