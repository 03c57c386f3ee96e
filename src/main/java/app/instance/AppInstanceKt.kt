package app.instance

import D7.h_2
import G8.b_2
import sdk.ext.j_2

/**
 * Neither function reads its receiver; the receiver only scopes the call.
 */
public fun b_2.getDefaultInstance(): j_2 = j_2.u()

public fun b_2.getInstanceFor(app: h_2): j_2 = j_2.v(app)
