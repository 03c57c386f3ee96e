/*
 * Declares an empty public class carrying the data-binding BindingBuildInfo annotation.
 */
package app.alvilin;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class KeepMarker {}
