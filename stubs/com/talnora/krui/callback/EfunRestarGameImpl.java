/*
 * Stand-in for the sign-in service's screens (not rebuilt here): the game's restart hook that the
 * game hands to the user center.
 */
package com.talnora.krui.callback;

public interface EfunRestarGameImpl {
}
