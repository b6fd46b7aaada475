/*
 * Keeps users, contacts, plans, check-ins, notes, messages, uploads and orders in memory, with ids
 * drawn from one counter. call resolves the caller from the token and refuses non-open paths
 * without a live user. It then dispatches on the path to a handler that checks the input, throws
 * ApiError through fail on a refusal, and answers with nested maps built by user, plan, checkIn,
 * comment, bullet and message. Days are reckoned in the caller's zone offset, or in a plan's own
 * offset. Deleting an account, plan or check-in removes the notes and messages that depend on it,
 * and notify records a message for every recipient except the actor.
 */
package com.briletor.apiserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import javax.imageio.ImageIO
import kotlin.math.abs

/** A refused request: answered with HTTP 200 and {"status": status, "message": message}. */
internal class ApiError(val status: Int, message: String) : RuntimeException(message)

/** A handled request: the envelope's data and its message (the app toasts some of them). */
internal class Reply(val data: Any?, val message: String = "success")

private fun fail(message: String, status: Int = ServerState.RULE): Nothing = throw ApiError(status, message)
private fun now() = System.currentTimeMillis()

private fun JsonObject.el(k: String): JsonElement? = get(k)?.takeUnless { it.isJsonNull }
private fun JsonObject.s(k: String): String = el(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
private fun JsonObject.d(k: String): Double = el(k)?.let { runCatching { it.asBigDecimal.toDouble() }.getOrNull() } ?: 0.0
private fun JsonObject.l(k: String): Long = d(k).toLong()
private fun JsonObject.b(k: String): Boolean = el(k)?.let { runCatching { it.asBoolean }.getOrNull() } ?: false
private fun JsonObject.list(k: String): List<String> =
    el(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

/**
 * The API replacement's whole in-memory state and the handlers of the app's Api.kt paths (relative to
 * "v1/"). Wire names follow the app's beans as Gson maps them. Callers hold the lock of this object.
 */
internal class ServerState(private val base: String) {
    companion object {
        const val RULE = 50000
        const val SMS = 50003
        const val INVALID_USER = 50010
        const val CUSTOM_QUOTA = 3 // free custom matters per user, for life
        const val FREE_UNLOCKS = 1 // ad matters unlocked without an ad, per user and day
        const val AD_UNLOCKS = 3 // ad matters unlocked by watching an ad, per user and day
        private val OPEN = setOf("user/sms", "user/login/sms", "user/login/mobiletoken")
        private val PHONE = Regex("1\\d{10}")
    }

    class User(val id: String, val phone: String, var nickname: String) {
        val created = now(); var avatar: String? = null; var vipExpire = 0L; var customUsed = 0; var deleted = false
        val unlocks = HashMap<LocalDate, IntArray>() // day -> [free unlocks used, ad unlocks used]
    }
    class Relation(val from: String, val to: String, var status: String) { var time = now() }
    class Category(val id: String, val icon: String, val name: String, val method: String, val ownerId: String?, val freeSlot: Boolean) {
        val created = now(); var deleted = false
    }
    class Plan(
        val id: String, val name: String, val cat: Category, val type: String, val weeks: List<String>, val date: Long,
        val time: Long, val zone: ZoneOffset, val ownerId: String, val users: MutableList<String>, val requiresVip: Boolean
    ) { val created = now() }
    class Attendance(val id: String, val planId: String, val ownerId: String, val resource: String, val content: String, val day: LocalDate) { val created = now() }
    /** A bullet chat (parent = plan) or a check-in comment (parent = attendance). */
    class Note(val id: String, val parentId: String, val ownerId: String, val type: String, val content: String) { val created = now() }
    class Message(val id: String, val to: String, val kind: String, val actor: String, val planId: String?, val refId: String?, val tip: Map<String, Any?>?) {
        val created = now(); var read = false
    }
    class Upload(val token: String) { var bytes: ByteArray? = null }
    class VipUnit(val type: String, val name: String, val days: Long, val price: Double, val origin: Double, val isDefault: Boolean)
    class Order(val no: String, val userId: String, val unit: String, val pay: String, val amount: Double) { var status = "PENDING" }

    private val random = SecureRandom()
    private var seq = 0L
    val users = LinkedHashMap<String, User>()
    private val byPhone = HashMap<String, User>()
    private val tokens = HashMap<String, String>()
    private val codes = HashMap<String, Pair<String, Long>>()
    val lastCodes = HashMap<String, String>()
    private val relations = ArrayList<Relation>()
    private val categories = ArrayList<Category>()
    private val plans = LinkedHashMap<String, Plan>()
    private val attendances = LinkedHashMap<String, Attendance>()
    private val comments = LinkedHashMap<String, Note>()
    private val bullets = LinkedHashMap<String, Note>()
    private val messages = ArrayList<Message>()
    val reports = ArrayList<Map<String, String>>()
    val uploads = HashMap<String, Upload>()
    private val orders = HashMap<String, Order>()
    private val vipUnits = listOf(
        VipUnit("TR_MONTH_VIP", "Monthly VIP", 31, 18.0, 25.0, false),
        VipUnit("TR_YEAR_VIP", "Yearly VIP", 366, 98.0, 300.0, true),
        VipUnit("TR_FOREVER_VIP", "Lifetime VIP", 365L * 200, 198.0, 598.0, false)
    )
    var version = Triple(1, "1.0.0", false) // build version, name, forced

    init {
        listOf("Get up early" to "FREE", "Drink water" to "FREE", "Exercise" to "FREE", "Read" to "FREE", "Sleep early" to "FREE",
            "Run" to "ADV", "Learn English" to "ADV", "Meditate" to "VIP", "Journal" to "VIP").forEachIndexed { i, (name, method) ->
            categories += Category(id("c"), icon(i), name, method, null, true)
        }
    }

    private fun id(prefix: String) = prefix + (++seq)
    private fun secret() = ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** A small solid PNG kept as an uploaded file, so seeded icons load like uploaded pictures. */
    private fun icon(i: Int): String {
        val img = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color.getHSBColor(i / 9f, 0.6f, 0.9f); fillRect(0, 0, 48, 48); dispose() }
        val key = "icon${i + 1}.png"
        uploads[key] = Upload(secret()).apply { bytes = runCatching { ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray() }.getOrNull() }
        return base + "files/" + key
    }

    fun putUpload(key: String, token: String?, body: ByteArray): Boolean =
        uploads[key]?.takeIf { it.token == token }?.let { it.bytes = body; true } ?: false

    fun setVip(user: String, expireDate: Long) {
        (users[user] ?: byPhone[user] ?: fail("No user $user")).vipExpire = expireDate
    }

    fun confirmOrders(user: String, expireDate: Long) {
        setVip(user, expireDate)
        val id = (users[user] ?: byPhone[user])!!.id
        orders.values.filter { it.userId == id }.forEach { it.status = "SUCCESS" }
    }

    // ---------------------------------------------------------------- dispatcher

    fun call(path: String, r: JsonObject, token: String?, zone: ZoneOffset): Reply {
        val me = tokens[token ?: ""]?.let { users[it] }?.takeUnless { it.deleted }
        val open = path in OPEN || path.startsWith("config/") && path != "config/upload"
        if (me == null && !open) fail("Your sign-in has expired, please sign in again", INVALID_USER)
        val u = me ?: User("", "", "")
        val today = LocalDate.now(zone)
        if (path.startsWith("user/query/")) return Reply(user(path.removePrefix("user/query/").takeIf { users[it]?.deleted == false }) ?: fail("User not found"))
        return when (path) {
            "user/sms" -> sendCode(r.s("telephone"))
            "user/login/sms" -> {
                val phone = r.s("telephone"); val c = codes[phone]
                if (c == null || c.first != r.s("code") || c.second < now()) fail("Wrong verification code", SMS)
                codes.remove(phone); login(phone)
            }
            // the one-key sign-in stand-in's token: "onekey." + Base64url(phone digits)
            "user/login/mobiletoken" -> login(r.s("token").takeIf { it.startsWith("onekey.") }
                ?.let { runCatching { String(java.util.Base64.getUrlDecoder().decode(it.removePrefix("onekey."))) }.getOrNull() }
                ?.takeIf { it.matches(PHONE) } ?: fail("One-key sign-in failed, please sign in with an SMS code", SMS))
            "user/update" -> {
                u.nickname = r.s("nickname").trim().ifEmpty { fail("Please enter a nickname") }
                r.s("avatar").takeIf { it.isNotEmpty() }?.let { u.avatar = it }
                Reply(user(u.id), "Saved")
            }
            "user/query" -> Reply(user(u.id))
            "user/logout" -> { deleteAccount(u); Reply("ok", "Account deleted") }
            "user/friends/query" -> Reply(invites(u, r.s("relation_status")))
            "contactsnewfriend" -> Reply(invites(u, null))
            "user/friends/add" -> { addContact(u, r.s("friend_id"), r.s("relation_status")); Reply(null, "Done") }
            "user/friends/remove" -> {
                relations.remove(relation(u.id, r.s("friend_id"))?.takeIf { it.status == "AGREED" } ?: fail("Not a contact"))
                Reply(friends(u.id).map { user(it) }, "Contact removed")
            }
            "plan/page" -> {
                val day = Instant.ofEpochMilli(r.l("date")).atOffset(zone).toLocalDate()
                Reply(page(r, plansOn(u, day).map { plan(it, day) }))
            }
            "eachplans" -> Reply(plans.values.filter { u.id in it.users && it.users.size > 1 }.map { plan(it) })
            "mineplans" -> Reply(plans.values.filter { u.id in it.users }.map { plan(it) })
            "plan/createweek" -> createPlan(u, r, "WEEK", zone)
            "plan/createonce" -> createPlan(u, r, "ONCE", zone)
            "plan/remove" -> {
                val p = plan(r.s("id")); if (p.ownerId != u.id) fail("Only the plan's owner can delete it")
                deletePlan(p); Reply("ok", "Deleted")
            }
            "plan/daycount" -> {
                val first = Instant.ofEpochMilli(r.l("date")).atOffset(zone).toLocalDate().withDayOfMonth(1)
                Reply((0 until first.lengthOfMonth()).map { first.plusDays(it.toLong()) }
                    .map { mapOf("day" to midnight(it, zone), "count" to plansOn(u, it).size) }.filter { it["count"] != 0 })
            }
            "plan/query" -> Reply(plan(plan(r.s("id"))))
            "plan/widgets" -> Reply(r.list("friend_ids").associateWith { widget(u, it, zone) }.filterValues { it != null })
            "plan/widget" -> Reply(widget(u, r.s("friend_id"), zone))
            "plan/comment/list" -> Reply(bullets.values.filter { it.parentId == plan(r.s("plan_id")).id }.map { bullet(it) })
            "plan/comment/create" -> {
                val p = member(plan(r.s("plan_id")), u)
                val b = Note(id("b"), p.id, u.id, r.s("type").ifEmpty { "TEXT" }, r.s("content").trim().ifEmpty { fail("Please enter something") })
                bullets[b.id] = b; notify(p.users, "PLAN_COMMENT", u.id, p.id, b.id)
                Reply(bullet(b), "Sent")
            }
            "plan/comment/remove" -> {
                val b = bullets[r.s("id")] ?: fail("Bullet chat not found")
                if (b.ownerId != u.id && plans[b.parentId]?.ownerId != u.id) fail("You cannot delete this")
                bullets.remove(b.id); messages.removeIf { it.refId == b.id }; Reply("ok", "Deleted")
            }
            "plan/attendance/create" -> checkIn(u, r)
            "plan/attendance/remove" -> {
                val a = attendances[r.s("id")] ?: fail("Check-in not found")
                if (a.ownerId != u.id && plans[a.planId]?.ownerId != u.id) fail("You cannot delete this")
                deleteAttendance(a); Reply("ok", "Deleted")
            }
            "plan/attendance/list" -> {
                val p = plan(r.s("plan_id")); val day = current(p)
                Reply(attendances.values.filter { it.planId == p.id && it.day == day }.asReversed().map { checkIn(it) })
            }
            "plan/attendance/comment/list" -> Reply(comments.values.filter { it.parentId == r.s("plan_attendance_id") }.asReversed().map { comment(it) })
            "plan/attendance/comment/create" -> {
                val a = attendances[r.s("plan_attendance_id")] ?: fail("Check-in not found")
                member(plan(a.planId), u)
                val c = Note(id("k"), a.id, u.id, r.s("type").ifEmpty { "TEXT" }, r.s("content").trim().ifEmpty { fail("Please enter something") })
                comments[c.id] = c; notify(listOf(a.ownerId), "PLAN_ATTENDANCE_COMMENT", u.id, a.planId, c.id)
                Reply(comment(c), "Sent")
            }
            "plan/attendance/comment/remove" -> {
                val c = comments[r.s("id")] ?: fail("Comment not found"); val a = attendances[c.parentId]
                if (u.id != c.ownerId && u.id != a?.ownerId && u.id != plans[a?.planId]?.ownerId) fail("You cannot delete this")
                comments.remove(c.id); messages.removeIf { it.refId == c.id }; Reply("ok", "Deleted")
            }
            "checkins" -> Reply(attendances.values.filter { u.id in (plans[it.planId]?.users ?: emptyList()) }.asReversed().map { checkIn(it, true) })
            "bulletchats" -> Reply(bullets.values.filter { u.id in (plans[it.parentId]?.users ?: emptyList()) }.asReversed().map { bullet(it, true) })
            "comments" -> Reply(comments.values.filter { u.id in (plans[attendances[it.parentId]?.planId]?.users ?: emptyList()) }.asReversed().map { comment(it, true) })
            "report/create" -> report(u, r)
            "category/page" -> Reply(page(r, (if (r.s("type") == "USER") categories.filter { it.ownerId == u.id && !it.deleted }.asReversed()
                else categories.filter { it.ownerId == null }).map { cat(it) }))
            "category/add" -> {
                val name = r.s("name").trim().ifEmpty { fail("Please enter a name") }
                val free = u.customUsed < CUSTOM_QUOTA
                if (!free && !vip(u)) fail("No free custom matters left, become VIP for more")
                if (free) u.customUsed++
                val c = Category(id("c"), r.s("icon"), name, "CUSTOM", u.id, free); categories += c
                Reply(cat(c), "Created")
            }
            "category/remove" -> {
                val ids = r.list("ids")
                categories.filter { it.id in ids && it.ownerId == u.id }.forEach { it.deleted = true }
                Reply(null, "Deleted")
            }
            "category/customcount" -> Reply(counts(u.customUsed, CUSTOM_QUOTA, CUSTOM_QUOTA - u.customUsed))
            "plan/unlockcount" -> (u.unlocks[today] ?: IntArray(2)).let { Reply(counts(it[1], AD_UNLOCKS, FREE_UNLOCKS - it[0])) }
            "message/page/plan" -> Reply(page(r, messagesOf(u, "PLAN")))
            "message/page/planattendance" -> Reply(page(r, messagesOf(u, "PLAN_ATTENDANCE")))
            "message/page/planattendancecomment" -> Reply(page(r, messagesOf(u, "PLAN_ATTENDANCE_COMMENT")))
            "message/page/plancomment" -> Reply(page(r, messagesOf(u, "PLAN_COMMENT")))
            "message/page/tip" -> Reply(page(r, messagesOf(u, "TIP_FRIEND", "TIP_SYSTEM")))
            "message/unreadcount" -> {
                val unread = messages.filter { it.to == u.id && !it.read }
                fun n(vararg kind: String) = unread.count { it.kind in kind }
                Reply(mapOf("plan" to n("PLAN"), "plan_comment" to n("PLAN_COMMENT"), "plan_attendance" to n("PLAN_ATTENDANCE"),
                    "plan_attendance_comment" to n("PLAN_ATTENDANCE_COMMENT"), "tip" to n("TIP_FRIEND", "TIP_SYSTEM"), "total" to unread.size))
            }
            "message/readall" -> { messages.filter { it.to == u.id }.forEach { it.read = true }; Reply("ok", "All read") }
            "message/read" -> {
                val ids = r.list("ids"); messages.filter { it.to == u.id && it.id in ids }.forEach { it.read = true }
                Reply(null, "Read")
            }
            "config/upload" -> Reply(r.list("filenames").ifEmpty { fail("No file to upload") }.map { upload(it) })
            "config/vip" -> Reply(mapOf("units" to vipUnits.map { vipUnit(it) }, "equities" to listOf(
                "Unlimited custom matters", "All VIP matters", "No ads").mapIndexed { i, n -> mapOf("name" to n, "id" to "e${i + 1}", "icon" to base + "files/icon${i + 1}.png") }))
            "config/qqgroup" -> Reply(mapOf("group_id" to "100001", "group_name" to "Clock plan users", "key" to "clockplan-local-group"))
            "config/versionlatest" -> Reply(mapOf("name" to version.second, "description" to "<p>Version ${version.second}</p>",
                "app_build_version" to version.first, "is_force_update" to version.third,
                "main_packages" to listOf(mapOf("name" to "clockplan", "url" to base + "files/clockplan-${version.first}.apk", "channel" to "local")),
                "sub_packages" to emptyList<Any>()))
            "config/adv" -> adConfig(r)
            "order/create" -> {
                val g = r.el("goods_info")?.takeIf { it.isJsonObject }?.asJsonObject ?: fail("Missing goods")
                val unit = vipUnits.find { it.type == g.s("goods_id") } ?: fail("Unknown VIP combo")
                if (abs(g.d("goods_price") - unit.price) > 0.01) fail("The price has changed, please refresh")
                val pay = r.s("pay").takeIf { it in setOf("ALIPAY", "WECHAT", "APPLE") } ?: fail("Unknown payment method")
                val o = Order("CP" + now() + (++seq), u.id, unit.type, pay, unit.price); orders[o.no] = o
                Reply(order(o), "Order created")
            }
            "order/verify" -> Reply(order(orders[r.s("order_no")]?.takeIf { it.userId == u.id } ?: fail("Order not found")))
            else -> fail("Unknown API: $path")
        }
    }

    // ---------------------------------------------------------------- account

    private fun sendCode(phone: String): Reply {
        if (!phone.matches(PHONE)) fail("Please enter a valid phone number", SMS)
        val code = (100000 + random.nextInt(900000)).toString()
        codes[phone] = code to now() + 5 * 60_000; lastCodes[phone] = code
        println("[ApiServer] SMS code for $phone: $code")
        return Reply("ok", "Code sent")
    }

    private fun login(phone: String): Reply {
        val old = byPhone[phone]
        val u = old ?: User(id("u"), phone, "User" + phone.takeLast(4)).also { users[it.id] = it; byPhone[phone] = it }
        val token = secret(); tokens[token] = u.id
        return Reply(user(u.id)!! + mapOf("token" to token, "is_new_user" to (old == null)), "Signed in")
    }

    private fun deleteAccount(u: User) {
        u.deleted = true; byPhone.remove(u.phone); tokens.values.removeIf { it == u.id }
        relations.removeIf { it.from == u.id || it.to == u.id }
        plans.values.filter { it.ownerId == u.id }.forEach { deletePlan(it) }
        plans.values.forEach { it.users.remove(u.id) }
        messages.removeIf { it.to == u.id }
    }

    // ---------------------------------------------------------------- contacts

    private fun relation(a: String, b: String) = relations.find { it.from == a && it.to == b || it.from == b && it.to == a }
    private fun friends(id: String) = relations.filter { it.status == "AGREED" && (it.from == id || it.to == id) }.sortedByDescending { it.time }
        .map { if (it.from == id) it.to else it.from }

    /** PENDING and REJECTED: requests sent to the caller; AGREED: every contact; null: every request sent to the caller. */
    private fun invites(u: User, status: String?) = relations.asReversed().sortedByDescending { it.time }
        .filter { if (status == "AGREED") it.status == status && (it.from == u.id || it.to == u.id) else it.to == u.id && (status == null || it.status == status) }
        .map { mapOf("friend" to user(if (it.from == u.id) it.to else it.from), "relation_status" to it.status, "created_time" to it.time) }

    private fun addContact(u: User, friend: String, status: String) {
        val f = users[friend]?.takeUnless { it.deleted || friend == u.id } ?: fail("User not found")
        val r = relation(u.id, f.id)
        fun tip(title: String, body: String) = mapOf("friend" to user(u.id), "title" to title, "body" to body, "land_type" to "NATIVE",
            "land_uri" to "com.briletor.clockplan.module.contact.activity.ContactNewFriendActivity")
        when (status) {
            "PENDING" -> when {
                r?.status == "AGREED" -> fail("You are already contacts")
                r != null && r.from == f.id && r.status == "PENDING" -> agree(u, r, ::tip)
                else -> {
                    r?.let { relations.remove(it) }; relations += Relation(u.id, f.id, "PENDING")
                    notify(listOf(f.id), "TIP_FRIEND", u.id, null, null, tip("New contact request", "${u.nickname} wants to add you as a contact"))
                }
            }
            "AGREED" -> agree(u, r?.takeIf { it.from == f.id && it.status == "PENDING" } ?: fail("No request to accept"), ::tip)
            "REJECTED" -> when {
                r?.status == "AGREED" -> Unit
                r != null && r.from == f.id -> { r.status = "REJECTED"; r.time = now() }
                else -> { r?.let { relations.remove(it) }; relations += Relation(f.id, u.id, "REJECTED") }
            }
            else -> fail("Unknown relation status")
        }
    }

    private fun agree(u: User, r: Relation, tip: (String, String) -> Map<String, Any?>) {
        r.status = "AGREED"; r.time = now()
        notify(listOf(r.from), "TIP_FRIEND", u.id, null, null, tip("Request accepted", "${u.nickname} accepted your contact request"))
    }

    // ---------------------------------------------------------------- plans

    private fun dayOf(ms: Long, zone: ZoneOffset) = Instant.ofEpochMilli(ms).atOffset(zone).toLocalDate()
    private fun midnight(d: LocalDate, zone: ZoneOffset) = d.atStartOfDay().toInstant(zone).toEpochMilli()
    private fun occurs(p: Plan, d: LocalDate) =
        if (p.type == "ONCE") dayOf(p.date, p.zone) == d else !d.isBefore(dayOf(p.created, p.zone)) && d.dayOfWeek.name in p.weeks

    /** The occurrence check-ins count for: a once plan's day; a weekly plan's latest day up to today, else its first. */
    private fun current(p: Plan): LocalDate {
        if (p.type == "ONCE") return dayOf(p.date, p.zone)
        val today = LocalDate.now(p.zone)
        (0L..6L).map { today.minusDays(it) }.firstOrNull { occurs(p, it) }?.let { return it }
        return (0L..6L).map { dayOf(p.created, p.zone).plusDays(it) }.firstOrNull { occurs(p, it) } ?: today
    }

    private fun vip(u: User?) = u != null && now() <= u.vipExpire
    private fun expired(p: Plan) = p.requiresVip && !vip(users[p.ownerId])
    private fun plan(id: String) = plans[id] ?: fail("The plan does not exist or was deleted")
    private fun member(p: Plan, u: User) = p.takeIf { u.id in it.users } ?: fail("You are not in this plan")
    private fun plansOn(u: User, d: LocalDate) = plans.values.filter { u.id in it.users && occurs(it, d) }.sortedBy { it.time }

    private fun createPlan(u: User, r: JsonObject, type: String, zone: ZoneOffset): Reply {
        val name = r.s("name").trim().ifEmpty { fail("Please enter the plan's name") }
        if (r.s("schedule_type") != type) fail("Wrong schedule type")
        val time = r.l("schedule_time"); if (time !in 0..86399) fail("Please choose a time")
        val weeks = r.list("schedule_weeks")
        if (type == "WEEK" && weeks.isEmpty()) fail("Please choose the days of the week")
        if (type == "ONCE" && r.l("schedule_date") <= 0) fail("Please choose a date")
        val cat = categories.find { it.id == r.s("category_id") && !it.deleted && (it.ownerId == null || it.ownerId == u.id) } ?: fail("Matter not found")
        val others = r.list("friend_ids").filter { it != u.id }.distinct()
        if (others.any { relation(u.id, it)?.status != "AGREED" }) fail("Plans can only be shared with contacts")
        val unlock = r.b("is_adv_unlock")
        when (cat.method) {
            "VIP" -> if (!vip(u)) fail("This matter is for VIP members")
            "CUSTOM" -> if (!cat.freeSlot && !vip(u)) fail("This matter is for VIP members")
            "ADV" -> if (unlock) useUnlock(u, dayOf(now(), zone)) else if (!vip(u)) fail("Unlock this matter first")
        }
        val needsVip = cat.method == "VIP" || cat.method == "CUSTOM" && !cat.freeSlot || cat.method == "ADV" && !unlock
        val p = Plan(id("p"), name, cat, type, weeks, if (type == "ONCE") r.l("schedule_date") else 0L, time, zone, u.id,
            (listOf(u.id) + others).toMutableList(), needsVip)
        plans[p.id] = p
        notify(p.users, "PLAN", u.id, p.id, p.id)
        return Reply(plan(p), "Plan created")
    }

    private fun useUnlock(u: User, day: LocalDate) {
        val c = u.unlocks.getOrPut(day) { IntArray(2) }
        when {
            c[0] < FREE_UNLOCKS -> c[0]++
            c[1] < AD_UNLOCKS -> c[1]++
            else -> fail("No unlocks left today")
        }
    }

    private fun deletePlan(p: Plan) {
        attendances.values.filter { it.planId == p.id }.forEach { deleteAttendance(it) }
        bullets.values.removeIf { it.parentId == p.id }
        plans.remove(p.id); messages.removeIf { it.planId == p.id }
    }

    private fun deleteAttendance(a: Attendance) {
        val gone = comments.values.filter { it.parentId == a.id }.map { it.id }.toSet() + a.id
        comments.keys.removeAll(gone); attendances.remove(a.id); messages.removeIf { it.refId in gone }
    }

    private fun checkIn(u: User, r: JsonObject): Reply {
        val p = member(plan(r.s("plan_id")), u)
        if (expired(p)) fail("The plan's owner is no longer VIP, the plan is locked")
        val day = current(p)
        if (attendances.values.any { it.planId == p.id && it.ownerId == u.id && it.day == day }) fail("You have already checked in")
        val a = Attendance(id("a"), p.id, u.id, r.s("resource").ifEmpty { fail("Please take a picture") }, r.s("content"), day)
        attendances[a.id] = a
        notify(p.users, "PLAN_ATTENDANCE", u.id, p.id, a.id)
        return Reply(checkIn(a), "Checked in")
    }

    private fun widget(u: User, friend: String, zone: ZoneOffset): Map<String, Any?>? {
        val today = LocalDate.now(zone)
        val list = plansOn(u, today).filter { friend in it.users }
        val p = list.firstOrNull { it.time >= LocalTime.now(zone).toSecondOfDay() } ?: list.lastOrNull() ?: return null
        return plan(p, today)
    }

    private fun report(u: User, r: JsonObject): Reply {
        val id = r.s("info_id")
        val exists = when (r.s("type")) {
            "USER_FRIEND" -> users[id]?.deleted == false
            "PLAN" -> id in plans
            "PLAN_COMMENT" -> id in bullets
            "PLAN_ATTENDANCE" -> id in attendances
            "PLAN_ATTENDANCE_COMMENT" -> id in comments
            else -> false
        }
        if (!exists) fail("The reported content does not exist")
        if (r.s("reason").isEmpty()) fail("Please choose a reason")
        reports += mapOf("reporter" to u.id, "info_id" to id, "type" to r.s("type"), "reason" to r.s("reason"),
            "description" to r.s("description"), "urls" to r.list("urls").joinToString(","))
        return Reply("ok", "Reported, thank you")
    }

    // ---------------------------------------------------------------- messages and misc

    private fun notify(to: Collection<String>, kind: String, actor: String, planId: String?, refId: String?, tip: Map<String, Any?>? = null) {
        to.filter { it != actor }.forEach { messages += Message(id("m"), it, kind, actor, planId, refId, tip) }
    }

    private fun messagesOf(u: User, vararg kinds: String) = messages.filter { it.to == u.id && it.kind in kinds }.asReversed().mapNotNull { message(it) }

    private fun page(r: JsonObject, all: List<Any>): Map<String, Any?> {
        val p = r.el("page")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val n = p.l("page").toInt().coerceAtLeast(1)
        val size = p.l("page_size").toInt().let { if (it > 0) it else 10 }
        val from = ((n - 1) * size).coerceAtMost(all.size)
        return mapOf("page" to n, "pageSize" to size, "count" to all.size, "result" to all.subList(from, minOf(all.size, from + size)))
    }

    private fun counts(used: Int, total: Int, available: Int) =
        mapOf("used_count" to used, "total_count" to total, "available_count" to available.coerceAtLeast(0))

    private fun upload(path: String): Map<String, Any?> {
        val name = path.substringAfterLast('/')
        val ext = name.substringAfterLast('.', "").lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "bin" }
        val key = "f" + (++seq) + "-" + secret().take(8) + "." + ext
        val token = secret(); uploads[key] = Upload(token)
        val type = when (ext) {
            "png" -> "IMAGE_PNG"; "jpg", "jpeg" -> "IMAGE_JPG"; "gif" -> "IMAGE_GIF"; "txt" -> "FILE_TXT"; "json" -> "FILE_JSON"
            "xls" -> "FILE_XLS"; "xml" -> "FILE_XML"; "xlsx" -> "FILE_XLSX"; "apk" -> "FILE_APK"; else -> "OTHER"
        }
        return mapOf("url" to base + "files/" + key, "upload_url" to base + "upload/" + key + "?t=" + token, "path_type" to type)
    }

    private fun adConfig(r: JsonObject): Reply {
        val pos = r.s("position").ifEmpty { fail("Missing position") }
        if (r.s("error_code").isNotEmpty()) println("[ApiServer] ad error at $pos from ${r.s("collaborator")}: ${r.s("error_code")}")
        // After a failed placement (collaborator given) the other network is offered.
        val collaborator = if (r.s("collaborator") == "GUANG_DIAN_TONG") "CHUAN_SHAN_JIA" else "GUANG_DIAN_TONG"
        val type = when (pos) {
            "OPEN_SCREEN" -> "OPEN_SCREEN"
            "CATEGORY_UNLOCK_MATERIAL", "CATEGORY_CUSTOM_MATERIAL", "TASK" -> "INCENTIVE_SCREEN_VIDEO"
            else -> "BANNER"
        }
        return Reply(mapOf("name" to "Local $pos", "code" to "local-" + pos.lowercase(), "application_id" to "local-app",
            "application" to "Clock plan", "is_use_third_material" to false, "position" to pos, "collaborator" to collaborator,
            "type" to type, "reward" to 1))
    }

    // ---------------------------------------------------------------- JSON shapes of the app's beans

    fun user(id: String?): Map<String, Any?>? = users[id]?.let {
        mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar, "gender" to "UNKNOWN", "created_time" to it.created,
            "vip" to mapOf("expire_date" to it.vipExpire))
    }

    private fun cat(c: Category) = mapOf("id" to c.id, "icon" to c.icon, "name" to c.name, "isCustom" to false, "method" to c.method,
        "type" to if (c.ownerId == null) "SYSTEM" else "USER", "owner" to user(c.ownerId), "created_time" to c.created)

    private fun plan(p: Plan, day: LocalDate = current(p)): Map<String, Any?> = mapOf(
        "id" to p.id, "name" to p.name, "category" to cat(p.cat),
        "schedule" to mapOf("type" to p.type, "day_of_weeks" to p.weeks.joinToString(","),
            "date" to if (p.type == "ONCE") p.date else midnight(day, p.zone), "time" to p.time),
        "owner" to user(p.ownerId), "is_expired" to expired(p), "created_time" to p.created,
        "users" to p.users.mapNotNull { user(it) },
        "attendance_users" to attendances.values.filter { it.planId == p.id && it.day == day }.mapNotNull { user(it.ownerId) })

    private fun checkIn(a: Attendance, withPlan: Boolean = false): Map<String, Any?> = mapOf(
        "id" to a.id, "resource" to a.resource, "content" to a.content, "owner" to user(a.ownerId), "created_time" to a.created,
        "comments" to comments.values.filter { it.parentId == a.id }.asReversed().map { comment(it) },
        "planBean" to if (withPlan) plans[a.planId]?.let { plan(it) } else null)

    private fun comment(c: Note, withCheckIn: Boolean = false): Map<String, Any?> = mapOf(
        "id" to c.id, "type" to c.type, "created_time" to c.created, "content" to c.content, "owner" to user(c.ownerId),
        "clickIn" to if (withCheckIn) attendances[c.parentId]?.let { checkIn(it) } else null,
        "planBean" to if (withCheckIn) plans[attendances[c.parentId]?.planId]?.let { plan(it) } else null)

    private fun bullet(b: Note, withPlan: Boolean = false) = mapOf("id" to b.id, "type" to b.type, "content" to b.content,
        "owner" to user(b.ownerId), "created_time" to b.created, "planBean" to if (withPlan) plans[b.parentId]?.let { plan(it) } else null)

    private fun message(m: Message): Map<String, Any?>? {
        val out = mutableMapOf<String, Any?>("id" to m.id, "type" to m.kind, "status" to if (m.read) "READ" else "UNREAD",
            "owner" to user(m.actor), "plan" to plans[m.planId]?.let { plan(it) }, "created_time" to m.created)
        when (m.kind) {
            "PLAN_ATTENDANCE" -> out["plan_attendance"] = checkIn(attendances[m.refId] ?: return null)
            "PLAN_ATTENDANCE_COMMENT" -> {
                val c = comments[m.refId] ?: return null
                out["plan_attendance_comment"] = comment(c); out["plan_attendance"] = attendances[c.parentId]?.let { checkIn(it) }
            }
            "PLAN_COMMENT" -> {
                val b = bullets[m.refId] ?: return null
                out["plan_comment"] = mapOf("id" to b.id, "resource" to "", "content" to b.content, "owner" to user(b.ownerId),
                    "created_time" to b.created, "comments" to emptyList<Any>())
            }
            else -> out["tip"] = m.tip
        }
        return out
    }

    private fun vipUnit(v: VipUnit) = mapOf("expire_date" to now() + v.days * 86_400_000L, "name" to v.name, "discount_price" to v.price,
        "original_price" to v.origin, "brand" to "", "description" to "<p>${v.name}: all matters, unlimited custom matters, no ads</p>",
        "user_center_description" to "Enjoy ${v.name}", "user_center_expired_description" to "Your VIP has expired",
        "is_default" to v.isDefault, "is_show_original_price" to true, "is_show_discount_price" to true, "is_show_brand" to false,
        "buy_button_name" to "Buy ${v.name}", "type" to v.type)

    private fun order(o: Order) = mapOf("order_no" to o.no, "status" to o.status, "pay_info" to payInfo(o))

    /** What the app hands to the payment SDK: WeChat's pay request (JSON) or Alipay's order string; unsigned, no gateway here. */
    private fun payInfo(o: Order): String = if (o.pay == "WECHAT") JsonObject().apply {
        mapOf("appid" to "wxlocal", "partnerid" to "local", "prepayid" to "wx" + o.no, "noncestr" to secret(), "timestamp" to "${now() / 1000}",
            "package" to "Sign=WXPay", "sign" to "", "out_trade_no" to o.no).forEach { (k, v) -> addProperty(k, v) }
    }.toString() else "app_id=local&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=${now() / 1000}&biz_content=" +
        java.net.URLEncoder.encode(JsonObject().apply { addProperty("out_trade_no", o.no); addProperty("total_amount", "%.2f".format(o.amount)); addProperty("subject", o.unit) }.toString(), "UTF-8")
}
