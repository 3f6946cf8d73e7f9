/*
 * Single-method callback type; an instance carries one action that is run by calling exec().
 */
package com.em.belkaruser.Activity.customView.customdialog;

/**
 * Callback whose default action does nothing; override exec() to supply one.
 */
public class Closure {
    public void exec() {

    }
}
