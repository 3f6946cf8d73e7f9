package com.em.belkaruser.Activity.FlipView;

/**
 * An entry of Utils.friends.
 */
public class Friend {
}
