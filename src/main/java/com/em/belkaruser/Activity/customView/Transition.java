package com.em.belkaruser.Activity.customView;

/**
 * A step from one rectangle to another, made by a TransitionGenerator.
 */
public class Transition {
}
