// Part of the stand-in for the app's backend server (see MockServer.kt): feeds and lists, likes,
// bookmarks, posting, folders, creation tasks and their progress (also as an event stream), media,
// sharing, downloads, reports, appeals and feedback.
package server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

/** A page of [items] after (type "next") or before ("pre") the item whose id is currentID ("0": the start). */
fun <T> Call.page(items: List<T>, id: (T) -> String): Triple<List<T>, Boolean, Boolean> {
    val limit = int("limit", 20).coerceIn(1, 100)
    val cursor = opt("currentID").orEmpty()
    val at = items.indexOfFirst { id(it) == cursor }
    val pre = opt("type") == "pre"
    val from: Int
    val to: Int
    if (at < 0 && pre) return Triple(emptyList(), false, items.isNotEmpty())
    if (at < 0) { from = 0; to = minOf(limit, items.size) }
    else if (pre) { to = at; from = maxOf(0, at - limit) }
    else { from = at + 1; to = minOf(items.size, at + 1 + limit) }
    return Triple(items.subList(from, to), from > 0, to < items.size)
}

private fun Call.feed(items: List<Video>): JsonObject {
    val (list, hasPre, hasNext) = page(items) { it.id }
    return jobj("videoList" to list.map { state.feedItem(it, user) }, "hasPre" to hasPre, "hasNext" to hasNext,
        "processing" to items.any { it.inProgress })
}

private fun Call.typeFlag(name: String = "type"): Boolean = when (int(name)) {
    1 -> true
    0 -> false
    else -> throw ApiError(400, "$name must be 0 or 1", 400)
}

/** The caller's own videos, newest first, by filterType (0 all, 1 videos, 2 images) and bookmark. */
private fun Call.mine(): List<Video> {
    val me = me()
    val filter = int("filterType", 0)
    val bookmarked = bool("isBookmarked")
    return state.videos.values.filter { v ->
        v.ownerId == me.id && !v.deleted && (filter == 0 || v.generatorType == filter) && (!bookmarked || me.id in v.bookmarkedBy)
    }.sortedByDescending { it.createTime }
}

fun videoRoutes(s: MockServer) {
    val st = s.state
    s.route("/public/v3/api/multimodal/video/explore_tabs", auth = false) {
        jobj("tabs" to st.tabs.map { (key, name) -> jobj("tabName" to name, "tabKey" to key) })
    }
    s.route("/public/v3/api/multimodal/video/featured/cursor", auth = false) { c ->
        // The Agent tab lists the agent templates (their sample videos); the other tabs the featured posts.
        if (c.opt("tabID") == "agent") return@route c.feed(st.templates.values.mapNotNull { st.videos[it.videoId] }.filter { !it.deleted })
        val all = st.videos.values.filter { it.featured && it.posted && !it.deleted }
        c.feed(if (c.opt("tabID") == "trending") all.sortedByDescending { it.likes } else all.sortedByDescending { it.postTime })
    }
    s.route("/v3/api/multimodal/video/my_likes") { c ->
        val me = c.me().id
        c.feed(st.videos.values.filter { !it.deleted && me in it.likedBy && (it.posted || it.ownerId == me) }.sortedByDescending { it.createTime })
    }
    s.route("/v3/api/multimodal/video/my_post") { c ->
        val who = c.opt("userID")?.takeIf { it.isNotEmpty() } ?: c.me().id
        c.feed(st.videos.values.filter { !it.deleted && it.posted && it.ownerId == who }.sortedByDescending { it.postTime })
    }
    s.route("/v2/api/multimodal/video/count") { c ->
        jobj("count" to st.videos.values.count { !it.deleted && it.posted && it.ownerId == c.me().id })
    }
    s.route("/v3/api/multimodal/video/my/cursor") { c -> c.tick(); c.feed(c.mine()) }
    s.route("/v4/api/multimodal/video/my/batchCursor") { c ->
        c.tick()
        val batches = c.mine().map { it.batchId }.distinct()
        val (list, hasPre, hasNext) = c.page(batches) { it }
        jobj("batchVideos" to list.map { st.batchJson(it, c.user) }, "hasPre" to hasPre, "hasNext" to hasNext,
            "processing" to c.mine().any { it.inProgress })
    }
    s.route("/v1/api/multimodal/video/my/batchCursor/detail") { c ->
        val batch = st.videos.values.filter { it.batchId == c.str("batchID") && it.ownerId == c.me().id && !it.deleted }
        if (batch.isEmpty()) throw ApiError(404, "batch not found", 404)
        if (c.has("isBookmarked")) {
            val on = c.bool("isBookmarked")
            batch.forEach { if (on) it.bookmarkedBy.add(c.me().id) else it.bookmarkedBy.remove(c.me().id) }
        }
        jobj("batchVideos" to st.batchJson(batch.first().batchId, c.user))
    }
    s.route("/v3/api/multimodal/video/detail", auth = false) { c ->
        c.tick()
        jobj("video" to st.feedItem(st.anyVideo(c.str("id"), c.user), c.user))
    }
    s.route("/v3/api/multimodal/video/like") { c ->
        val v = st.anyVideo(c.str("videoID"), c.user)
        val me = c.me().id
        if (c.typeFlag()) { if (v.likedBy.add(me)) v.likes++ } else if (v.likedBy.remove(me)) v.likes--
        jobj("likes" to v.likes, "likeStatus" to (if (me in v.likedBy) 1 else 0))
    }
    s.route("/v2/api/multimodal/video/bookmark") { c ->
        val v = st.anyVideo(c.str("videoID"), c.user)
        if (c.typeFlag()) v.bookmarkedBy.add(c.me().id) else v.bookmarkedBy.remove(c.me().id)
        null
    }
    s.route("/v2/api/multimodal/video/batch_bookmark") { c ->
        val on = c.typeFlag()
        val vs = c.list("videoIDs").map { st.anyVideo(it, c.user) }
        vs.forEach { if (on) it.bookmarkedBy.add(c.me().id) else it.bookmarkedBy.remove(c.me().id) }
        null
    }
    s.route("/v3/api/multimodal/video/post_video") { c ->
        val v = st.ownVideo(c.me(), c.str("videoID"))
        if (!v.done) throw ApiError(400, "only a finished video can be posted", 400)
        v.posted = !v.posted
        v.featured = v.posted
        v.postTime = System.currentTimeMillis()
        jobj("postStatus" to (if (v.posted) 1 else 0))
    }
    s.route("/v2/api/multimodal/video/delete") { c -> delete(st, c, listOf(c.str("videoID"))) }
    s.route("/v2/api/multimodal/video/batch_delete") { c -> delete(st, c, c.list("videoIDs")) }
    // Signed out too: the detail page offers sharing and downloading a posted video to anyone.
    s.route("/v2/api/multimodal/video/batch_download", auth = false) { c ->
        c.tick()
        val urls = c.list("videoIDs").map { st.anyVideo(it, c.user) }.map { v ->
            if (!v.done) throw ApiError(400, "video ${v.id} is not ready", 400)
            val u = st.media(v, "download")
            jobj("downloadURL" to u, "downloadURLWithWatermark" to u, "downloadURLWithoutWatermark" to u)
        }
        jobj("urls" to urls)
    }
    s.route("/v2/api/multimodal/video/share", auth = false) { c ->
        val v = st.anyVideo(c.str("videoID"), c.user)
        val id = st.shares.entries.firstOrNull { it.value == v.id }?.key ?: st.newId().also { st.shares[it] = v.id }
        jobj("shareID" to id)
    }
    s.prefix("/share/ai-video/") { c ->
        val v = st.videos[st.shares[c.path.substringAfterLast('/')]] ?: throw ApiError(404, "no such share", 404)
        Raw(200, "text/html; charset=utf-8", ("<html><body><h1>${v.desc.replace("<", "&lt;")}</h1>" +
            "<video src=\"${st.media(v, "video")}\" poster=\"${st.media(v, "cover")}\" controls></video></body></html>").toByteArray())
    }
    s.route("/v2/api/multimodal/video/report") { c ->
        val types = c.list("type")
        val known = (st.reportReasons + st.issueReasons).map { it.first }
        if (types.isEmpty() || types.any { it.toDoubleOrNull()?.toInt() !in known }) throw ApiError(400, "type must list known report reasons", 400)
        st.anyVideo(c.str("videoID"), c.user)
        st.reports.add(jobj("videoID" to c.str("videoID"), "type" to types, "desc" to c.opt("desc").orEmpty(), "userID" to c.me().id))
        jobj()
    }
    s.route("/api/multimodal/video/report") { c ->
        st.anyVideo(c.str("videoID"), c.user)
        st.reports.add(jobj("videoID" to c.str("videoID"), "content" to c.opt("content").orEmpty(), "userID" to c.me().id))
        null
    }
    s.route("/v2/api/multimodal/video/appeal") { c ->
        val v = st.ownVideo(c.me(), c.str("videoID"))
        // 7: the failure whose tip offers an appeal (the app's AppealPending); once filed it is under review (8)
        if (v.status != 7 || v.appealed) throw ApiError(400, "this video can't be appealed", 400)
        val reason = c.str("reason")
        // The app sends its uploaded pictures as {id, name, type}; each must be a file the user uploaded.
        val files = (c.body.get("fileList")?.takeIf { it.isJsonArray }?.asJsonArray ?: jarr(c.list("fileList", required = false))).map { e ->
            val id = (if (e.isJsonObject) e.asJsonObject.get("id") else e)?.takeIf { it.isJsonPrimitive }?.asString
            st.files[id]?.takeIf { it.ownerId == c.me().id } ?: throw ApiError(400, "unknown file $id", 400)
        }
        v.appealed = true
        v.status = 8
        st.appeals.add(jobj("videoID" to v.id, "reason" to reason, "feedbackDetail" to c.opt("feedbackDetail").orEmpty(),
            "fileList" to files.map { "${it.id} ${it.name} ${it.mime} ${it.bytes.size} bytes" }, "userID" to c.me().id))
        jobj()
    }
    s.route("/v1/api/multimodal/video/feed_back") { c ->
        val files = c.list("fileList", required = false)
        files.forEach { if (it !in st.files) throw ApiError(400, "unknown file $it", 400) }
        val type = c.int("type")
        if (type != 0 && type !in st.feedbackOptions.map { it.first }) throw ApiError(400, "type is not a feedback option", 400)
        if (type == 0 && c.opt("desc").isNullOrBlank()) throw ApiError(400, "desc is required", 400)
        st.feedback.add(jobj("type" to c.int("type"), "desc" to c.opt("desc").orEmpty(), "contact" to c.opt("contact").orEmpty(),
            "fileList" to files, "score" to c.opt("score"), "userID" to c.me().id))
        null
    }
    taskRoutes(s)
    folderRoutes(s)
    s.prefix("/media/") { c ->
        val (type, bytes) = when (c.path.substringAfter("/media/").substringBefore('/')) {
            "video", "download" -> "video/mp4" to ServerState.mp4
            "cover" -> "image/png" to ServerState.cover
            else -> "image/png" to ServerState.png
        }
        Raw(200, type, bytes)
    }
}

private fun Call.tick() = state.tick()

private fun delete(st: ServerState, c: Call, ids: List<String>): Any? {
    val vs = ids.map { st.ownVideo(c.me(), it) }
    vs.forEach { v -> v.deleted = true; v.posted = false; st.folders.values.forEach { it.videoIds.remove(v.id) } }
    return null
}

/**
 * Creation tasks: start, progress, read, retry, cancel, events. The app's native code sends no creation
 * request: the creation page is a web page (create.html or agent.html of the offline bundle videoApp_android,
 * not in the tree; the server's bundle holds placeholders) that sends it itself and then calls the native bridge
 * finishCreate. /v1/api/multimodal/video/create stands for that page's request (desc, fileList, modelID,
 * aspectRatio, count, generatorType 1 video / 2 image, agentTemplateID on the agent page, simulateFailure to try
 * the failure path, simulateAppealableFailure for its failure that may be appealed); tests call it where the page would.
 */
private fun taskRoutes(s: MockServer) {
    val st = s.state
    s.route("/v1/api/multimodal/video/create") { c ->
        val me = c.me()
        val desc = c.opt("desc").orEmpty()
        val files = c.list("fileList", required = false).map { st.files[it] ?: throw ApiError(400, "unknown file $it", 400) }
        if (desc.isBlank() && files.isEmpty()) throw ApiError(400, "desc or fileList is required", 400)
        val count = c.int("count", 1).coerceIn(1, 4)
        val kind = c.int("generatorType", 1)
        if (kind != 1 && kind != 2) throw ApiError(400, "generatorType must be 1 or 2", 400)
        val template = c.opt("agentTemplateID")?.takeIf { it.isNotEmpty() }?.let { st.templates[it] ?: throw ApiError(404, "template $it not found", 404) }
        if (me.credits < st.videoCost * count) throw ApiError(2001, "Not enough credits")
        val batch = st.newId()
        repeat(count) {
            val v = Video(st.newId(), me.id, batch, desc)
            v.modelID = c.opt("modelID").orEmpty(); v.aspectRatio = c.opt("aspectRatio") ?: "16:9"
            // The app's CreateType ids: 1 image to video, 2 text to video, 5 agent template.
            v.generatorType = kind; v.createType = if (template != null) 5 else if (files.isEmpty()) 2 else 1
            v.templateId = template?.id
            v.willFail = c.bool("simulateFailure"); v.appealable = c.bool("simulateAppealableFailure"); v.cost = st.videoCost
            files.forEach { f -> v.originFiles.add(jobj("id" to f.id, "url" to "${st.baseUrl}/files/${f.id}", "type" to f.mime, "characterID" to null)) }
            st.videos[v.id] = v
            st.credit(me, 1, "Creation: ${desc.take(30)}", -st.videoCost)
        }
        template?.let { it.useNum++ }
        st.tick()
        st.batchJson(batch, me)
    }
    s.route("/v4/api/multimodal/video/processing") { c ->
        st.tick()
        val me = c.me()
        val mine = st.videos.values.filter { it.ownerId == me.id && !it.deleted }
        val wanted = c.opt("batchIDList")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        val batches = mine.filter { if (wanted.isNullOrEmpty()) it.inProgress || (!it.read && it.status != 0) else it.batchId in wanted }
            .map { it.batchId }.distinct().take(c.int("limit", 100))
        val unread = mine.filter { !it.inProgress && !it.read && it.status != 0 }
        jobj("batchVideos" to batches.map { st.batchJson(it, me) }, "processing" to mine.any { it.inProgress },
            "cycleTime" to 1, "hasMore" to false, // seconds between polls
            "processInfo" to jobj("onProcessingImageNum" to mine.count { it.inProgress && it.generatorType == 2 },
                "onProcessingVideoNum" to mine.count { it.inProgress && it.generatorType == 1 },
                "unReadProcessedList" to unread.map { st.assetJson(it, me) }),
            "tipType" to when { unread.any { it.status == 3 } -> 2; unread.isNotEmpty() -> 1; else -> 0 })
    }
    s.route("/v1/api/multimodal/task/read") { c ->
        c.list("videoList").forEach { st.ownVideo(c.me(), it).read = true }
        null
    }
    s.route("/v2/api/multimodal/video/retry") { c ->
        val me = c.me()
        val v = st.ownVideo(me, c.str("videoID"))
        if (v.status != 3) throw ApiError(400, "only a failed video can be retried", 400)
        if (me.credits < v.cost) throw ApiError(2001, "Not enough credits")
        st.credit(me, 1, "Retry: ${v.desc.take(30)}", -v.cost)
        v.status = 11; v.percent = 0; v.message = ""; v.read = false; v.willFail = false; v.startedAt = System.currentTimeMillis()
        null
    }
    s.route("/api/multimodal/video/cancel") { c ->
        val v = st.ownVideo(c.me(), c.str("videoID"))
        st.tick()
        if (!v.inProgress) throw ApiError(400, "the task has already ended", 400)
        v.deleted = true
        st.credit(c.me(), 3, "Refund: cancelled creation", v.cost)
        null
    }
    s.route("/v1/api/multimodal/task/events") { c -> EventStream(st, c.me()) }
    // Characters and reference images for creation from a photo.
    s.route("/v2/api/multimodal/subject/detect") { c ->
        // An uploaded file, or a video's cover (a video's fileID is its id): the cover as served becomes the user's file.
        val f = st.files[c.str("fileID")] ?: st.anyVideo(c.str("fileID"), c.user).takeIf { it.done }?.let { v ->
            StoredFile(st.newId(), c.me().id, "cover-${v.id}.png", "image/png", ServerState.cover, 0).also { st.files[it.id] = it }
        } ?: throw ApiError(404, "file not found", 404)
        val id = st.newId()
        c.me().characters[id] = jobj("characterID" to id, "confirmed" to false,
            "imageInfo" to jobj("url" to "${st.baseUrl}/files/${f.id}", "prompt" to "", "fileID" to f.id))
        // The subject's box in image pixels: the middle of the picture (100 x 100 when it is no image).
        val img = try { javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(f.bytes)) } catch (e: Exception) { null }
        val (w, h) = (img?.width ?: 100) to (img?.height ?: 100)
        val box = jobj("x" to w / 4, "y" to h / 4, "width" to w / 2, "height" to h / 2)
        jobj("brariTorInfoList" to listOf(jobj("cdnUrl" to "${st.baseUrl}/files/${f.id}", "characterID" to id, "position" to box)),
            "newFileID" to f.id)
    }
    s.route("/v2/api/multimodal/video/character/confirm") { c ->
        c.list("characterIDList").forEach { (c.me().characters[it] ?: throw ApiError(404, "character $it not found", 404)).addProperty("confirmed", true) }
        null
    }
    s.route("/v2/api/multimodal/video/character/list") { c ->
        val all = c.me().characters.values.filter { it.get("confirmed").asBoolean }
        val size = c.int("pageSize", 50).coerceAtLeast(1)
        all.drop((c.int("page", 1) - 1).coerceAtLeast(0) * size).take(size)
            .map { jobj("characterID" to it.get("characterID"), "imageInfo" to it.get("imageInfo")) }
    }
    s.route("/v1/api/files/listByScence") { c ->
        val scene = c.int("file_scene")
        jobj("list" to st.files.values.filter { it.ownerId == c.me().id && it.scene == scene }.reversed().take(c.int("limit", 50))
            .map { jobj("url" to "${st.baseUrl}/files/${it.id}", "promptImgUrl" to "${st.baseUrl}/files/${it.id}") })
    }
}

/** Server-sent events: each change of the user's creation tasks as `event: task`, until none is left running. */
class EventStream(private val state: ServerState, private val user: User) {
    fun run(ex: HttpExchange) {
        ex.responseHeaders.set("Content-Type", "text/event-stream")
        ex.responseHeaders.set("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        val seen = HashMap<String, String>()
        ex.responseBody.use { out ->
            while (true) {
                val (changed, running) = synchronized(state) {
                    state.tick()
                    val mine = state.videos.values.filter { it.ownerId == user.id && !it.deleted }
                    mine.filter { seen.put(it.id, "${it.status}/${it.percent}") != "${it.status}/${it.percent}" }
                        .map { state.assetJson(it, user) } to mine.any { it.inProgress }
                }
                for (e in changed) out.write("event: task\ndata: $e\n\n".toByteArray())
                if (!running) { out.write("event: done\ndata: {}\n\n".toByteArray()); out.flush(); break }
                out.flush()
                Thread.sleep(300)
            }
        }
    }
}

private fun folderRoutes(s: MockServer) {
    val st = s.state
    fun own(c: Call, id: String) = st.folders[id]?.takeIf { it.ownerId == c.me().id } ?: throw ApiError(404, "folder $id not found", 404)
    s.route("/v1/api/multimodal/video/folder/cursor") { c ->
        st.tick()
        val me = c.me()
        val folderId = c.opt("folderID").orEmpty().ifEmpty { "0" }
        val filter = c.int("filterType", 0)
        val bookmarked = c.bool("isBookmarked")
        fun keep(v: Video) = !v.deleted && v.done && (filter == 0 || v.generatorType == filter) && (!bookmarked || me.id in v.bookmarkedBy)
        val items = ArrayList<JsonObject>()
        if (folderId == "0") {
            if (!c.bool("isOnlyPing")) st.folders.values.filter { it.ownerId == me.id }.sortedByDescending { it.updateTime }.forEach { f ->
                val cover = f.videoIds.mapNotNull { st.videos[it] }.firstOrNull { keep(it) }
                items.add(jobj("folderID" to f.id, "createTime" to f.createTime, "fileType" to 1, "author" to st.authorJson(me.id),
                    "dirInfo" to jobj("folderID" to f.id, "dirName" to f.name, "fileCount" to f.videoIds.size,
                        "updateTime" to f.updateTime, "coverURL" to (cover?.let { st.media(it, "cover") } ?: ""), "isPing" to false)))
            }
        } else own(c, folderId).videoIds.mapNotNull { st.videos[it] }.filter { keep(it) }.reversed().forEach { items.add(videoItem(st, it, me)) }
        val (list, hasPre, hasNext) = c.page(items) { it.get("folderID").asString }
        jobj("total" to items.size, "fileInfos" to list, "hasPre" to hasPre, "hasNext" to hasNext)
    }
    s.route("/v1/api/multimodal/folder/create") { c ->
        val name = c.str("name")
        if (c.opt("parentDirID").orEmpty().ifEmpty { "0" } != "0") throw ApiError(400, "folders can only be made at the top", 400)
        if (st.folders.values.any { it.ownerId == c.me().id && it.name == name }) throw ApiError(409, "a folder with this name exists", 409)
        val f = Folder(st.newId(), c.me().id, name)
        st.folders[f.id] = f
        jobj("folderID" to f.id)
    }
    s.route("/v1/api/multimodal/folder/update") { c ->
        own(c, c.str("folderID")).apply { name = c.str("name"); updateTime = System.currentTimeMillis() }
        null
    }
    s.route("/v1/api/multimodal/folder/delete") { c ->
        val fs = c.list("folderIDs").map { own(c, it) }
        val withFiles = c.bool("isDeleteFile")
        fs.forEach { f ->
            if (withFiles) f.videoIds.mapNotNull { st.videos[it] }.forEach { it.deleted = true; it.posted = false }
            st.folders.remove(f.id)
        }
        null
    }
    s.route("/v1/api/multimodal/folder/add/file") { c ->
        val f = own(c, c.str("parentDirID"))
        val data = c.body.get("data")?.takeIf { it.isJsonArray } ?: throw ApiError(400, "data must be a list", 400)
        val ids = data.asJsonArray.map { it.takeIf { e -> e.isJsonObject }?.asJsonObject?.get("videoID")?.asString ?: throw ApiError(400, "data items need videoID", 400) }
        ids.map { st.ownVideo(c.me(), it) }.forEach { v ->
            st.folders.values.forEach { it.videoIds.remove(v.id) }
            f.videoIds.add(v.id)
        }
        f.updateTime = System.currentTimeMillis()
        null
    }
}

private fun videoItem(st: ServerState, v: Video, me: User) = jobj("folderID" to v.id, "createTime" to v.createTime, "fileType" to 2,
    "videoAsset" to st.assetJson(v, me), "author" to st.authorJson(v.ownerId))
