/*
 * Holds one process-wide, initially empty list of Friend objects in a static field.
 */
package com.em.belkaruser.Activity.FlipView;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static final List<Friend> friends = new ArrayList<Friend>();
}
