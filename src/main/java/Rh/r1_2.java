package Rh;

/** Base of W_2; declares nothing, like its neighbours. */
public class r1_2 {}
