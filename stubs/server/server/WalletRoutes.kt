// Part of the stand-in for the app's backend server (see MockServer.kt): credits, transactions,
// credit packs and subscription plans, and charges. Billing is a stand-in that never pays, so a
// charge stays unpaid (status 1) and no credits are bought.
package server

import com.google.gson.JsonObject

private class Combo(val id: Long, val productId: String, val credit: Long, val amount: Long)

/** Prices in micros of a US dollar, as the billing library gives them. */
private val creditCombos = listOf(Combo(1, "credits_100", 100, 1_990_000), Combo(2, "credits_500", 500, 8_990_000), Combo(3, "credits_1200", 1200, 19_990_000))
private val plans = listOf(Combo(11, "plan_standard_month", 1000, 9_990_000), Combo(12, "plan_pro_month", 3000, 24_990_000))

private fun planJson(p: Combo) = jobj("comboID" to p.id, "name" to p.productId.substringAfter("plan_").substringBefore('_').replaceFirstChar { it.uppercase() },
    "payAmount" to p.amount, "realPayAmount" to p.amount, "refundAmount" to 0, "productID" to p.productId, "currency" to "USD",
    "discountID" to "", "privilegeDetails" to emptyList<Any>(), "buttonType" to 0, "durationType" to 2,
    "privilegeType" to (if (p.id == 11L) 7 else 8), "promotionDesc" to "", "creditAmount" to p.credit)

private fun Call.num(o: JsonObject, name: String): Long {
    val e = o.get(name) ?: throw ApiError(400, "$name is required", 400)
    return e.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asLong ?: throw ApiError(400, "$name must be a number", 400)
}

fun walletRoutes(s: MockServer) {
    val st = s.state
    s.route("/v1/api/billing/credit") { c ->
        jobj("total_credit" to c.me().credits, "sub_credits" to listOf(jobj("credit" to 0, "credit_type" to 1), jobj("credit" to c.me().credits, "credit_type" to 2)))
    }
    s.route("/v1/api/billing/transactions") { c ->
        val type = c.int("transaction_type", 0)
        if (type !in 0..3) throw ApiError(400, "transaction_type must be 0 to 3", 400)
        val size = c.int("page_size", 20).coerceIn(1, 100)
        val page = c.int("page", 0).coerceAtLeast(0)
        val all = c.me().transactions.filter { type == 0 || it.type == type }
        jobj("hasMore" to ((page + 1) * size < all.size),
            "items" to all.drop(page * size).take(size).map { jobj("title" to it.title, "time" to it.time, "amount" to it.amount) })
    }
    s.route("/v1/api/charge/combo/credit") {
        jobj("creditComboList" to creditCombos.map {
            jobj("productID" to it.productId, "currency" to "USD", "comboID" to it.id, "credit" to it.credit, "amount" to it.amount)
        })
    }
    s.route("/v2/api/charge/combo/app/privilege") {
        jobj("privilegeInfos" to listOf(jobj("title" to "Members", "label" to "", "subLabel" to "", "tag" to "", "privilegeType" to 7, "privilegeList" to null)),
            "subscriptionDurations" to listOf(jobj("durationType" to 2, "durationName" to "Monthly", "subscriptions" to plans.map { planJson(it) })),
            "receipt" to "")
    }
    s.route("/v1/api/charge/pay_combo") { c ->
        val o = c.obj("creditCombo")
        val combo = creditCombos.firstOrNull { it.id == c.num(o, "comboID") } ?: throw ApiError(404, "no such credit pack", 404)
        if (c.num(o, "credit") != combo.credit || c.num(o, "amount") != combo.amount) throw ApiError(400, "the credit pack's price has changed", 400)
        charge(st, c, combo, "credit")
    }
    s.route("/v1/api/charge/pay_privilege_combo") { c ->
        val o = c.obj("privilegeCombo")
        val plan = plans.firstOrNull { it.id == c.num(o, "comboID") } ?: throw ApiError(404, "no such plan", 404)
        if (c.num(o, "payAmount") != plan.amount) throw ApiError(400, "the plan's price has changed", 400)
        charge(st, c, plan, "subscription")
    }
    s.route("/v1/api/charge/get_charge_status") { c ->
        val ch = st.charges[c.str("chargeID")]?.takeIf { it.userId == c.me().id } ?: throw ApiError(404, "no such charge", 404)
        jobj("status" to ch.status)
    }
    s.route("/v1/api/user/subscription") {
        jobj("subscription" to null, "canBuyCredit" to true, "canManagePlan" to true, "isFree" to true)
    }
    s.route("/v1/api/user/equity") { c ->
        val me = c.me()
        val queue = st.videos.values.filter { it.ownerId == me.id && it.inProgress }
        jobj("privilegeType" to 0, "totalCredits" to me.credits, "totalCreditsStr" to me.credits.toString(), "expireText" to "",
            "videoCost" to st.videoCost, "queueLength" to queue.count { it.generatorType == 1 },
            "imageQueueLength" to queue.count { it.generatorType == 2 }, "memberText" to "Free", "memberHoverText" to "",
            "expireTime" to 0, "isNewUser" to (System.currentTimeMillis() - me.registerTime < 86_400_000L), "questionText" to "",
            "trialExpireTime" to 0, "trialText" to 0, "memberName" to "Free")
    }
    // The special offer: the Pro plan's first month through the store's offer "intro_offer", for an hour.
    s.route("/v1/api/charge/promotion/gear") {
        val offer = planJson(plans[1]).apply { addProperty("discountID", "intro_offer"); addProperty("promotionDesc", "First month at half price") }
        jobj("promotions" to listOf(jobj("subscription" to offer, "promotionURL" to "")), "countdown" to 3600)
    }
    s.route("/v1/api/charge/combo/app/promotion") { jobj("promotions" to emptyList<Any>(), "countdown" to 0) }
    // Credits that replace an old credit pack: told once to each user (later answers are empty, and the app shows nothing).
    val toldOldCombo = HashSet<String>()
    s.route("/v1/api/charge/combo/get_old_combo") { c ->
        if (toldOldCombo.add(c.me().id)) jobj("changeTitle" to "Credit rewards", "changeMsg" to "Your old credit pack is now 100 credits in your balance.")
        else jobj("changeTitle" to "", "changeMsg" to "")
    }
}

/** Opens a charge for [combo]; it stays unpaid, as billing here never completes a purchase. */
private fun charge(st: ServerState, c: Call, combo: Combo, kind: String): JsonObject {
    val ch = Charge(st.newId(), c.me().id, combo.productId, kind, combo.credit)
    st.charges[ch.id] = ch
    return jobj("chargeID" to ch.id, "productID" to combo.productId, "offerID" to "", "aliJumpUrl" to null)
}
