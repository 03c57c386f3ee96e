package app.alvilin;

import V0.e_2;

/**
 * Empty class; only its annotation gives it any role.
 */
@e_2
public class KeepMarker {}
