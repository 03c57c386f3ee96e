// Part of the stand-in for the app's backend server (see MockServer.kt): the state it keeps in
// memory (users, videos and their creation tasks, folders, files, credits, charges, feedback) and
// the JSON shapes of the app's beans (GenerateAssetBean, FeedItemBean, UserBean...).
package server

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.Deflater

class User(val id: String, var name: String, var isAnonymous: Boolean) {
    var avatar = ""
    var phone: String? = null
    var email: String? = null
    var countryCode: String? = null
    var authKey: String? = null
    var registerTime = System.currentTimeMillis()
    var credits = 0L
    val transactions = ArrayList<Transaction>()
    val characters = LinkedHashMap<String, JsonObject>()
}

/** One credit movement: [type] 1 consumed, 2 purchased, 3 obtained (the app's transaction tabs). */
class Transaction(val type: Int, val title: String, val amount: Double, val time: Long = System.currentTimeMillis())

/** A generated video (or image): its creation task and, once done, its media. */
class Video(val id: String, val ownerId: String, val batchId: String, val desc: String) {
    var createTime = System.currentTimeMillis()
    var status = 11
    var percent = 0
    var message = ""
    var modelID = ""
    var aspectRatio = "16:9"
    var generatorType = 1
    var createType = 1
    var cost = 0L
    var willFail = false
    /** It fails as the failure that may be appealed (7) instead of the plain one (3). */
    var appealable = false
    var startedAt = System.currentTimeMillis()
    var read = false
    var posted = false
    var featured = false
    var postTime = 0L
    var likes = 0L
    var deleted = false
    var appealed = false
    /** The agent template it shows (a template's sample) or was made from. */
    var templateId: String? = null
    val originFiles = ArrayList<JsonObject>()
    val likedBy = HashSet<String>()
    val bookmarkedBy = HashSet<String>()
    val done get() = status in setOf(2, 6, 10)
    val inProgress get() = status in setOf(1, 11, 12)
}

/** An agent template: its name, the video that shows it (generatorType 3) and how often creations used it. */
class Template(val id: String, val name: String, val videoId: String, var useNum: Long)

class Folder(val id: String, val ownerId: String, var name: String) {
    val createTime = System.currentTimeMillis()
    var updateTime = createTime
    val videoIds = LinkedHashSet<String>()
}

class StoredFile(val id: String, val ownerId: String, val name: String, val mime: String, val bytes: ByteArray, val scene: Int)

/** A charge the app opened; billing never completes here, so [status] stays 1 (unpaid). */
class Charge(val id: String, val userId: String, val productId: String, val kind: String, val credit: Long) {
    var status = 1
}

class ServerState {
    var baseUrl = ""
    /** How long a creation task stays preparing (status 11), then generating (status 1), in ms. */
    var prepareMs = System.getProperty("moss.server.prepareMs")?.toLongOrNull() ?: 1000L
    var generateMs = System.getProperty("moss.server.generateMs")?.toLongOrNull() ?: 3000L
    /** Credits a new user gets, and what one video costs. */
    var welcomeCredits = 100L
    var videoCost = 10L
    /** Requests whose version_code is below this get code 1001 (NEED_UPDATE). */
    var minVersionCode = 0

    private var nextId = 1000L
    fun newId(): String = (nextId++).toString()

    val users = LinkedHashMap<String, User>()
    val tokens = HashMap<String, String>()
    val smsCodes = HashMap<String, String>()
    val videos = LinkedHashMap<String, Video>()
    val folders = LinkedHashMap<String, Folder>()
    val files = LinkedHashMap<String, StoredFile>()
    val objects = HashMap<String, Pair<String, ByteArray>>()
    val charges = HashMap<String, Charge>()
    val shares = HashMap<String, String>()
    val devices = HashMap<String, String>()
    val feedback = ArrayList<JsonObject>()
    val reports = ArrayList<JsonObject>()
    val appeals = ArrayList<JsonObject>()
    val deviceTasks = ArrayList<JsonObject>()
    val pushTokens = HashMap<String, String>()
    val templates = LinkedHashMap<String, Template>()
    val tabs = listOf("trending" to "Trending", "video" to "Video", "agent" to "Agent")
    /** Reasons the app offers (sent in common_config), with the ids of the app's own built-in catalogs. */
    val feedbackOptions = listOf(1 to "Generation problem", 2 to "Payment problem", 3 to "Account problem", 4 to "Suggestion", 5 to "Other")
    val issueReasons = listOf(101 to "Unrelated to the original image", 102 to "Black Screen / Screen Glitch", 201 to "Unrelated to the prompt",
        202 to "Distorted characters", 203 to "Distorted objects & movements", 204 to "Choppy Visuals", 205 to "Partial image distortion")
    val reportReasons = listOf(10301 to "Sexual content", 10302 to "Violent or graphic content", 10303 to "Hateful or abusive content",
        10304 to "Harassment or bullying", 10305 to "Harmful or dangerous acts", 10306 to "Misinformation", 10307 to "Infringes my rights", 10308 to "Other")
    val appealOptions = listOf(1 to "The content is harmless", 2 to "The same content can be displayed on other platforms", 3 to "Other")

    /** The app's common_config: its settings, some of them JSON text, as the app's setting beans read them. */
    fun appConfig(): JsonObject {
        fun items(l: List<Pair<Int, String>>) = l.map { (id, t) -> jobj("id" to id, "text" to t) }
        fun map(title: String, l: List<Pair<Int, String>>) = jobj("title" to title, "items" to l.map { (id, t) -> jobj("title" to t, "id" to id) })
        return jobj("serverTime" to System.currentTimeMillis(),
            "feedbackOptions1" to jarr(items(feedbackOptions)).toString(),
            "appealOptions" to jarr(items(appealOptions)).toString(),
            "feed_issue_items1" to jobj("feedback_map" to listOf(map("Error", issueReasons.filter { it.first < 200 }), map("Quality", issueReasons.filter { it.first >= 200 })),
                "report_map" to listOf(map("Why are you reporting this?", reportReasons))).toString(),
            // Pages that settings' Tutorial and Apply for API access open.
            "tutorialURL" to "$baseUrl/doc/tutorial.html", "apiURL" to "$baseUrl/doc/api-access.html",
            // Home asks get_old_combo for a credit rewards message.
            "enableGetOldCombo" to true,
            "homeBanners" to jarr(listOf(jobj("imageUrl" to "$baseUrl/media/banner/1.png", "linkUrl" to "sampleapp://create?page=t2v", "mainColor" to "#888899"))).toString(),
            // No creation entry uses the new model yet; the next version's "what's new" (this version, 11906, shows none).
            "generationEntriesWithNewModel" to "[]",
            // Offline bundles to load from the app's assets rather than the downloaded zips: none.
            "forceUseAssets" to "[]",
            "newFeatureIntroduction" to (if (System.getProperty("moss.server.versionIntro") != "true") jobj("title" to "What's new", "content" to emptyList<Any>(), "date" to 20261213, "version" to 11907)
                // -Dmoss.server.versionIntro=true: an introduction for this version (the app shows it once).
                else jobj("title" to "What's new", "content" to listOf(jobj("title" to "Faster creation", "detail" to "Videos are ready sooner.")), "date" to 20261214, "version" to 11906,
                    "buttonText" to "Got it")).toString())
    }

    val studio = User("1", "Moss Studio", false).also { users[it.id] = it }

    init {
        val prompts = listOf("A cat surfing at sunset", "Paper boats in the rain", "A city made of glass",
            "Northern lights over a lake", "A robot painting flowers", "Waves in slow motion",
            "A lantern festival at night", "Clouds rolling over mountains")
        prompts.forEachIndexed { i, p ->
            val v = Video(newId(), studio.id, newId(), p)
            v.status = 2; v.percent = 100; v.posted = true; v.featured = true; v.createType = 2 // from a prompt alone
            v.createTime -= (prompts.size - i) * 60_000L; v.postTime = v.createTime; v.likes = (i * 7 % 23).toLong()
            videos[v.id] = v
        }
        // Agent templates "1".."3" (the agent page's templateID), each shown by a posted sample video of its own.
        listOf("Dance challenge" to 128L, "Comic book style" to 57L, "Old photo comes alive" to 9L).forEachIndexed { i, (name, uses) ->
            val v = Video(newId(), studio.id, newId(), "$name: the template's sample")
            v.status = 2; v.percent = 100; v.posted = true; v.generatorType = 3; v.createType = 5
            v.templateId = "${i + 1}"; v.postTime = v.createTime
            videos[v.id] = v
            templates[v.templateId!!] = Template(v.templateId!!, name, v.id, uses)
        }
    }

    fun checkVersion(versionCode: String?) {
        val v = versionCode?.toIntOrNull() ?: return
        if (v < minVersionCode) throw ApiError(1001, "Please update the app to continue")
    }

    /** Tokens that have expired: a request with one gets 401; renewal still takes it (see AccountRoutes). */
    val expiredTokens = HashSet<String>()

    fun userByToken(token: String?): User? = token?.takeIf { it !in expiredTokens }?.let { tokens[it] }?.let { users[it] }

    fun newUser(name: String, anonymous: Boolean): User {
        val u = User(newId(), name, anonymous)
        users[u.id] = u
        credit(u, 3, "Welcome credits", welcomeCredits)
        return u
    }

    fun issueToken(u: User): String = UUID.randomUUID().toString().also { tokens[it] = u.id }

    fun credit(u: User, type: Int, title: String, amount: Long) {
        u.credits += amount
        u.transactions.add(0, Transaction(type, title, amount.toDouble()))
    }

    /** Moves every creation task along by the time passed: preparing, generating, then done (or failed). */
    fun tick(now: Long = System.currentTimeMillis()) {
        for (v in videos.values) {
            if (!v.inProgress) continue
            val t = now - v.startedAt
            when {
                t < prepareMs -> { v.status = 11; v.percent = 0 }
                t < prepareMs + generateMs -> { v.status = 1; v.percent = ((t - prepareMs) * 100 / generateMs.coerceAtLeast(1)).toInt() }
                else -> finish(v)
            }
        }
    }

    /** Ends [v]'s task now: done with its media, or failed with its credits given back. */
    fun finish(v: Video) {
        v.percent = 100
        if (v.willFail || v.appealable) {
            // 7: held back by a content review, which may be appealed; 3: a plain failure, which may be retried
            v.status = if (v.appealable) 7 else 3
            v.message = if (v.appealable) "Held back by a content review, credits returned" else "Generation failed, credits returned"
            users[v.ownerId]?.let { credit(it, 3, "Refund: failed creation", v.cost) }
        } else v.status = 2
    }

    /** Finishes every task at once (for tests that don't want to wait). */
    fun finishAll() = synchronized(this) { videos.values.filter { it.inProgress }.forEach { finish(it) } }

    fun ownVideo(u: User, id: String): Video =
        videos[id]?.takeIf { !it.deleted && it.ownerId == u.id } ?: throw ApiError(404, "video $id not found", 404)

    fun anyVideo(id: String, viewer: User?): Video =
        videos[id]?.takeIf { !it.deleted && (it.posted || it.ownerId == viewer?.id) } ?: throw ApiError(404, "video $id not found", 404)

    fun media(v: Video, kind: String) = if (v.done) "$baseUrl/media/$kind/${v.id}.${if (kind == "cover") "png" else "mp4"}" else ""

    /** A video as GenerateAssetBean reads it. */
    fun assetJson(v: Video, viewer: User?): JsonObject = jobj(
        "id" to v.id, "desc" to v.desc, "coverURL" to media(v, "cover"), "videoURL" to media(v, "video"),
        "status" to v.status, "canRetry" to (v.status == 3), "width" to 1280, "height" to 720,
        "originFiles" to v.originFiles, "canAppeal" to (v.status == 7 && !v.appealed),
        "downloadURL" to media(v, "download"), "hasVoice" to false, "modelID" to v.modelID,
        "isBookmarked" to (viewer != null && viewer.id in v.bookmarkedBy), "createTime" to v.createTime,
        "postStatus" to (if (v.posted) 1 else 0), "userIDStr" to v.ownerId, "aspectRatio" to v.aspectRatio,
        "batchID" to v.batchId, "fileID" to v.id, "createType" to v.createType, "generatorType" to v.generatorType,
        "promptImgURL" to (v.originFiles.firstOrNull()?.get("url")?.asString ?: ""),
        "videoURLs" to jobj("url" to media(v, "video")), "duration" to (if (v.done) 5 else 0), // seconds, as the feed and asset cards read it
        "resolution" to 720, "message" to v.message, "percent" to v.percent, "priority" to 2,
        "agentTemplateID" to v.templateId, "agentTemplateName" to templates[v.templateId]?.name,
        "templateUseNum" to (templates[v.templateId]?.useNum ?: 0L), "tags" to tagsJson(v),
    )

    /** Its tags (TagBean): a "normal" one naming how it was made, and for a creation from a picture a "preview" one whose tagIcon is that picture. */
    fun tagsJson(v: Video): List<JsonObject> {
        val made = templates[v.templateId]?.name ?: ((if (v.createType == 1) "Image to " else "Text to ") + if (v.generatorType == 2) "image" else "video")
        return listOf(jobj("type" to "normal", "tagText" to made)) +
            v.originFiles.take(1).map { jobj("type" to "preview", "tagIcon" to it.get("url").asString) }
    }

    /** The user's avatar: an uploaded file, else a served placeholder. */
    fun avatarUrl(u: User) = u.avatar.ifEmpty { "$baseUrl/media/avatar/${u.id}.png" }

    fun authorJson(id: String): JsonObject {
        val u = users[id]
        return jobj("userID" to id, "name" to (u?.name ?: ""), "avatar" to (u?.let { avatarUrl(it) } ?: ""))
    }

    /** A video as a feed card (FeedItemBean). */
    fun feedItem(v: Video, viewer: User?): JsonObject = jobj(
        "id" to v.id, "createTime" to v.createTime, "videoAsset" to assetJson(v, viewer), "cardType" to 1,
        "like" to jobj("likes" to v.likes, "likeStatus" to (if (viewer != null && viewer.id in v.likedBy) 1 else 0)),
        "author" to authorJson(v.ownerId), "post" to jobj("featuredStatus" to (if (v.featured) 1 else 0)),
    )

    /** A creation batch (BatchVideos; FeedItemBean reads it too). */
    fun batchJson(batchId: String, viewer: User?): JsonObject {
        val items = videos.values.filter { it.batchId == batchId && !it.deleted }
        val first = items.firstOrNull()
        return jobj("batchID" to batchId, "batchCreateTime" to (first?.createTime ?: 0L),
            "batchType" to (first?.generatorType ?: 1), "createType" to (first?.createType ?: 1),
            "assets" to items.map { assetJson(it, viewer) })
    }

    /** The user as the app's UserBean reads it; isRegister: the account is registered (the app keeps a session only then). */
    fun userJson(u: User, token: String? = null, isRegister: Boolean = true): JsonObject = jobj(
        "token" to token, "userName" to u.name, "isRegister" to isRegister, "userID" to u.id,
        "userInfoStatus" to 0, "refreshToken" to token, "phone" to u.phone, "email" to u.email,
        "isAnonymous" to u.isAnonymous, "realUserID" to u.id, "avatar" to avatarUrl(u), "registerTime" to u.registerTime,
    )

    companion object {
        /** A small solid grey PNG, made at start (covers, avatars, images). */
        val png: ByteArray by lazy { solidPng(32, 32, 0x88, 0x88, 0x99) }

        /** A video's cover: a solid PNG at the video's size (1280x720, as assetJson gives it). */
        val cover: ByteArray by lazy { solidPng(1280, 720, 0x88, 0x88, 0x99) }

        /** A small MP4: one 32x32 H.263 video track holding one frame shown for 5 s: the placeholder every video plays. */
        val mp4: ByteArray by lazy {
            fun box(type: String, vararg body: ByteArray): ByteArray {
                val n = body.sumOf { it.size } + 8
                return ByteBuffer.allocate(n).putInt(n).put(type.toByteArray()).apply { body.forEach { put(it) } }.array()
            }
            fun ints(vararg v: Int): ByteArray = ByteBuffer.allocate(v.size * 4).apply { v.forEach { putInt(it) } }.array()
            val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
            val frame = ByteArray(16)
            val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isomiso2mp41".toByteArray())
            // timescale 1000, duration 5000; the one sample lies at `offset`, in the mdat after the moov
            fun moov(offset: Int) = box("moov",
                box("mvhd", ints(0, 0, 0, 1000, 5000, 0x10000), byteArrayOf(1, 0), ByteArray(10), matrix, ByteArray(24), ints(2)),
                box("trak",
                    box("tkhd", ints(3, 0, 0, 1, 0, 5000, 0, 0, 0, 0), matrix, ints(32 shl 16, 32 shl 16)),
                    box("mdia",
                        box("mdhd", ints(0, 0, 0, 1000, 5000, 0x55c40000)),
                        box("hdlr", ints(0, 0), "vide".toByteArray(), ByteArray(13)),
                        box("minf", box("vmhd", ints(1, 0, 0)),
                            box("stbl",
                                box("stsd", ints(0, 1), box("H263", ByteArray(6), byteArrayOf(0, 1), ByteArray(16),
                                    byteArrayOf(0, 32, 0, 32), ints(0x480000, 0x480000, 0), byteArrayOf(0, 1), ByteArray(32),
                                    byteArrayOf(0, 24, -1, -1))),
                                box("stts", ints(0, 1, 1, 5000)),
                                box("stsc", ints(0, 1, 1, 1, 1)),
                                box("stsz", ints(0, frame.size, 1)),
                                box("stco", ints(0, 1, offset)))))))
            ftyp + moov(ftyp.size + moov(0).size + 8) + box("mdat", frame)
        }

        private fun solidPng(w: Int, h: Int, r: Int, g: Int, b: Int): ByteArray {
            val out = ByteArrayOutputStream()
            fun chunk(type: String, data: ByteArray) {
                val n = data.size
                out.write(byteArrayOf((n ushr 24).toByte(), (n ushr 16).toByte(), (n ushr 8).toByte(), n.toByte()))
                val td = type.toByteArray() + data
                out.write(td)
                val c = CRC32().apply { update(td) }.value
                out.write(byteArrayOf((c ushr 24).toByte(), (c ushr 16).toByte(), (c ushr 8).toByte(), c.toByte()))
            }
            out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(byteArrayOf(8, 2, 0, 0, 0)).array())
            val rows = ByteArrayOutputStream()
            repeat(h) { rows.write(0); repeat(w) { rows.write(r); rows.write(g); rows.write(b) } }
            val deflater = Deflater().apply { setInput(rows.toByteArray()); finish() }
            val buf = ByteArray(8192)
            val z = ByteArrayOutputStream()
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf))
            chunk("IDAT", z.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }
    }
}
