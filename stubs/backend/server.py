#!/usr/bin/env python3
"""Stand-in for the app's backend server (mobile/v3, api/v1 and upload endpoints), kept in memory; see README.md."""
import argparse, base64, bz2, copy, hashlib, hmac, json, os, random, re, secrets, sys, threading, time
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
REPO_ROOT = os.path.dirname(os.path.dirname(HERE))
DEFAULT_API_KEY = "vantage-local-key"
PIN_LIFETIME_SEC = 15 * 60
CLIENT_ONLY = ("authCode", "auth_code", "facebookToken", "shortUserId", "registrationDate", "isSuccess", "isCached", "httpCode", "rawBody",
               "response", "errorResult")  # request fields that never become profile fields
CATEGORIES = {"accel": (4,), "brake": (2,), "turn": (3,), "speeding": (5,), "distraction": (1, 6, 7, 8)}
STAR_KEYS = {"accel": "star_rating_accel", "brake": "star_rating_brake", "turn": "star_rating_turn",
             "speeding": "star_rating_speeding", "distraction": "star_rating_phone_motion"}
STREAK_HANDLES = ["overall", "accel", "brake", "speeding", "turn", "distraction"]
TIP_CATEGORIES = {"1": "distraction", "2": "brake", "3": "turn", "4": "accel", "5": "speeding"}  # the app's tip type codes

# error_code values sent in {error_code, error_message, error_details}; 10 is the code the app treats as "not authorized".
E_CONFLICT, E_INVALID, E_UNKNOWN_USER, E_BAD_PIN, E_EXPIRED_PIN, E_FORBIDDEN, E_BALANCE, E_NOT_AUTHORIZED, E_NOT_FOUND = 1, 2, 3, 4, 5, 6, 8, 10, 11

def log(msg):
    print(time.strftime("%H:%M:%S ") + msg, flush=True)

def manifest_api_key():
    path = os.path.join(REPO_ROOT, "src", "main", "AndroidManifest.xml")
    try:
        text = open(path, encoding="utf-8").read()
    except OSError:
        return DEFAULT_API_KEY
    for tag in re.findall(r"<meta-data\b[^>]*>", text, re.S):
        if re.search(r'android:name\s*=\s*"com\.talvario\.api_key"', tag):
            m = re.search(r'android:value\s*=\s*"([^"]*)"', tag)
            if m and m.group(1).startswith("@string/"): return string_resource(m.group(1)[8:]) or DEFAULT_API_KEY
            if m and m.group(1): return m.group(1)
    return DEFAULT_API_KEY

def string_resource(name):
    values = os.path.join(REPO_ROOT, "src", "main", "res", "values")
    for f in sorted(os.listdir(values)) if os.path.isdir(values) else []:
        m = re.search(r'<string\s+name="%s"[^>]*>([^<]*)</string>' % re.escape(name), open(os.path.join(values, f), encoding="utf-8").read())
        if m: return m.group(1).strip()
    return None

def now():
    return datetime.now(timezone.utc).replace(microsecond=0)

def iso(dt):
    return dt.astimezone(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ") if dt else None

def parse_ts(value):
    if value is None or isinstance(value, datetime): return value
    if isinstance(value, (int, float)): return datetime.fromtimestamp(value / 1000.0 if value > 1e11 else value, timezone.utc)
    s = str(value).strip().replace(" ", "T")
    if len(s) == 10: s += "T00:00:00"
    s = s.replace("Z", "+00:00")
    dt = datetime.fromisoformat(s)
    return dt if dt.tzinfo else dt.replace(tzinfo=timezone.utc)

def parse_duration(value, default_days):
    """ISO durations the app sends in score history queries: P14D, P91D, P1Y, P2W, P1M."""
    m = re.fullmatch(r"P(\d+)([DWMY])", str(value or ""))
    if not m: return timedelta(days=default_days)
    n, unit = int(m.group(1)), m.group(2)
    return timedelta(days=n * {"D": 1, "W": 7, "M": 30, "Y": 365}[unit])

def digits(s):
    return re.sub(r"\D", "", s or "")[-10:]

class ApiError(Exception):
    def __init__(self, status, body):
        super().__init__(str(body))
        self.status, self.body = status, body

def snake_case(obj):
    return {re.sub(r"([A-Z])", lambda m: "_" + m.group(1).lower(), k): v for k, v in obj.items()}

def fail(status, code, message, details=None, **extra):
    body = {"error_code": code, "error_message": message, "error_details": details}
    body.update(extra)
    return ApiError(status, body)

def group_fail(status, code_str, description):
    """Errors of /api/v1 group calls, read by GroupException as {error_code_str, error_detail}."""
    return ApiError(status, {"error_code_str": code_str, "error_detail": {"description": description}})

def find_value(obj, keys):
    """First non-empty value under any of keys, searched in obj and nested objects (request classes vary in shape)."""
    if isinstance(obj, dict):
        for k in keys:
            v = obj.get(k)
            if v not in (None, "", [], {}) and not isinstance(v, dict): return v
        for v in obj.values():
            found = find_value(v, keys) if isinstance(v, dict) else None
            if found not in (None, ""): return found
    return None

class State:
    def __init__(self, data):
        self.lock = threading.RLock()
        self.data = data
        self.scoring = data.get("scoring", {})
        self.users, self.drives, self.sessions, self.pins, self.last_pin = {}, {}, {}, {}, {}
        self.friend_requests, self.groups, self.usergroups = [], {}, {}
        self.profile_fields, self.crash_alerts, self.uploads, self.reports = {}, {}, {}, {}
        self.support_emails, self.quotes, self.photos, self.map_feedback = [], [], {}, []
        self.tags = {}
        self.next_ids = {"user": 1, "invite": 1, "group": 1, "usergroup": 1, "field": 1, "plan": 1, "drive": 1}
        for u in data.get("users", []):
            self.add_user(u)
        for t in data.get("tags", []):
            self.add_tag(t)
        for g in data.get("groups", []):
            group = self.create_group(g.get("group_name", "Family"), g.get("group_type", "FAMILY"), g["create_user_id"], g.get("id"))
            if g.get("invitation_code"):  # a code valid for invitation_code_valid_for (an ISO duration) from the start
                group.update(invitation_code=g["invitation_code"], invitation_code_usage_count_left=g.get("invitation_code_usage_count_left", 5),
                             invitation_code_expiration_date=iso(now() + parse_duration(g.get("invitation_code_valid_for"), 7)))
            for m in g.get("members", []):
                if m["user_id"] != group["create_user_id"]:
                    self.add_membership(group, m["user_id"], m.get("membership_status", "MEMBER"))
        drives = data.get("drives", [])
        shift = timedelta(0)
        if data.get("rebase_drive_dates") and drives:
            latest = max(parse_ts(d["end"]["ts"]) for d in drives)
            shift = timedelta(days=max(0, (now().date() - latest.date()).days - 1))
        for d in drives:
            self.add_drive(copy.deepcopy(d), shift)
        for u in self.users.values():  # plan periods move with the drives they count
            for p in u["vehicle_driving_plans"]:
                for k in ("start_date", "end_date"): p[k] = (datetime.fromisoformat(p[k]) + shift).date().isoformat()

    # ---- ids and users
    def next_id(self, kind, floor=1):
        self.next_ids[kind] = max(self.next_ids[kind], floor)
        value = self.next_ids[kind]
        self.next_ids[kind] += 1
        return value

    def add_user(self, spec):
        uid = spec.get("id") or self.next_id("user", 1001)
        self.next_ids["user"] = max(self.next_ids["user"], uid + 1)
        profile = dict(spec.get("profile", {}))
        profile["shortUserId"] = uid
        profile.setdefault("registrationDate", iso(now()))
        email = profile.get("email") or str(uid)
        user = {"id": uid, "profile": profile, "friends": set(spec.get("friends", [])),
                "ehash": spec.get("ehash") or hashlib.sha1(email.lower().encode()).hexdigest()[:12],
                "rewards_balance": float(spec.get("rewards_balance", 0.0)), "claims": [], "claimed_badges": {},
                "vehicles": [dict(v) for v in spec.get("vehicles", [])], "user_driving_plans": [],
                "vehicle_driving_plans": [dict(p) for p in spec.get("vehicle_driving_plans", [])],
                "last_location": spec.get("last_location"), "mobile_ui_config": dict(spec.get("mobile_ui_config", {})),
                "activated": bool(spec.get("activated", True)), "is_opted_out": False}
        self.users[uid] = user
        return user

    def find_user(self, identifier):
        if identifier in (None, ""): return None
        ident = str(identifier).strip()
        for u in self.users.values():
            p = u["profile"]
            if "@" in ident and (p.get("email") or "").lower() == ident.lower(): return u
            if ident in (str(p.get("accountId") or ""), str(p.get("zaId") or ""), str(u["id"])): return u
            if p.get("username") and p["username"].lower() == ident.lower(): return u
            if len(digits(ident)) >= 7 and digits(p.get("mobile")) == digits(ident): return u
        return None

    def conflicts(self, profile, exclude=None):
        fields = []
        for other in self.users.values():
            if other is exclude: continue
            p = other["profile"]
            if profile.get("email") and (p.get("email") or "").lower() == profile["email"].lower():
                fields.append("email")
            if profile.get("username") and (p.get("username") or "").lower() == profile["username"].lower():
                fields.append("username")
            if profile.get("mobile") and digits(p.get("mobile")) == digits(profile["mobile"]):
                fields.append("mobile")
        return sorted(set(fields))

    # ---- tags (the BLE devices the SDK connects to)
    def add_tag(self, spec):
        """A tag as its maker provisioned it: MAC, maker id, the 16-byte secret written into it and its log size."""
        mac = str(spec["tagMacAddress"]).upper()
        secret = bytes.fromhex(spec["secret"])
        if len(secret) != 16: raise fail(400, E_INVALID, "A tag secret is 16 bytes (32 hex digits)")
        tag = {"tagMacAddress": mac, "tagCompanyId": int(spec.get("tagCompanyId", 0)), "secret": secret,
               "log_length": int(spec.get("log_length", 0)), "log_received": list(spec.get("log_received", [])), "connections": [], "keys": []}
        self.tags[mac] = tag
        return tag

    def find_tag(self, mac):
        tag = self.tags.get(str(mac or "").upper())
        if tag is None: raise fail(404, E_NOT_FOUND, "Unknown tag", mac)
        return tag

    def missing_log_chunks(self, tag):
        """The parts of the tag's log the server has not received, cut into chunks of tag_log_chunk_length bytes."""
        size = int(self.data.get("tag_log_chunk_length", 1024))
        have = sorted((r["startIndex"], r["startIndex"] + r["length"]) for r in tag["log_received"])
        out, pos = [], 0
        for start, end in have + [(tag["log_length"], tag["log_length"])]:
            while pos < min(start, tag["log_length"]):
                length = min(size, start - pos)
                out.append({"startIndex": pos, "length": length})
                pos += length
            pos = max(pos, end)
        return out

    # ---- drives and scores
    def add_drive(self, d, shift=timedelta(0)):
        for key in ("start", "end"): d[key]["ts"] = iso(parse_ts(d[key]["ts"]) + shift)
        for item in d.get("events", []) + d.get("waypoints", []): item["ts"] = iso(parse_ts(item["ts"]) + shift)
        for e in d.get("events", []):
            e.setdefault("severe", False)
            e.setdefault("value", 0.0)
        for w in d.get("waypoints", []):
            w.update({k: w.get(k, v) for k, v in (("phone_motion", 0), ("display_code", []), ("prepended", False))})
        if not d.get("id"): d["id"] = "d-%d-%d" % (d["user_id"], self.next_id("drive"))
        numbered = re.match(r"d-\d+-(\d+)$", str(d["id"]))  # later drives are numbered past the data's own
        if numbered: self.next_ids["drive"] = max(self.next_ids["drive"], int(numbered.group(1)) + 1)
        defaults = {"version": 1, "hide": False, "dataset_id": 1, "utc_offset": "+00:00", "transportation_mode": "DRIVER",
                    "stop_reason": "AUTOMATIC", "tag_mac_address": None, "business": False, "businessNote": None}
        d.update({k: d.get(k, v) for k, v in defaults.items()})
        d["tag_drive"] = d["tag_only"] = bool(d.get("tag_mac_address")) and d.get("tag_only", False)
        self.score_drive(d)
        self.drives[d["id"]] = d
        return d

    def score_drive(self, d):
        cfg = self.scoring
        km = float(d.get("distance_mapmatched_km") or 0.0)
        norm = max(km, float(cfg.get("reference_km", 10.0))) / float(cfg.get("reference_km", 10.0))
        scores = {}
        for cat, types in CATEGORIES.items():
            weight = sum(float(cfg.get("severe_multiplier", 2.0)) if e.get("severe") else 1.0
                         for e in d.get("events", []) if e.get("event_type") in types)
            scores[cat] = round(max(0.0, 100.0 - float(cfg.get("penalty_per_event", 6.0)) * weight / norm), 1)
        overall = round(sum(scores.values()) / len(scores), 1)
        d["category_scores"] = scores
        d.setdefault("score", overall)
        d.setdefault("risk", round(100.0 - overall, 1))
        d.setdefault("star_rating", stars(overall))
        for cat, key in STAR_KEYS.items():
            d.setdefault(key, stars(scores[cat]))
        for key in ("star_rating_night", "star_rating_awareness", "star_rating_roads", "star_rating_smoothness"):
            d.setdefault(key, d["star_rating"])
        d.update({k: d.get(k, 0) for k in ("passenger_star_rating", "passenger_score", "passenger_risk")})
        d["phone_motion_sec"] = int(sum(e.get("duration_sec") or 0 for e in d.get("events", []) if e.get("event_type") in CATEGORIES["distraction"]))
        d["speeding_sec"] = int(sum(e.get("duration_sec") or 0 for e in d.get("events", []) if e.get("event_type") == 5))

    def user_drives(self, uid):
        ds = [d for d in self.drives.values() if d["user_id"] == uid and not d.get("hide")
              and d.get("transportation_mode", "DRIVER") in ("DRIVER", "DRIVER_NO_DISTRACTION")]
        return sorted(ds, key=lambda d: d["start"]["ts"])

    @staticmethod
    def aggregate(drives):
        """Distance-weighted category scores over drives; None when there are none."""
        if not drives: return None
        weights = [max(float(d.get("distance_mapmatched_km") or 0.0), 0.1) for d in drives]
        total = sum(weights)
        out = {cat: round(sum(w * d["category_scores"][cat] for w, d in zip(weights, drives)) / total, 1) for cat in CATEGORIES}
        out["overall"] = round(sum(w * d["score"] for w, d in zip(weights, drives)) / total, 1)
        out["trips"] = len(drives)
        out["km"] = round(sum(float(d.get("distance_mapmatched_km") or 0.0) for d in drives), 2)
        return out

    def window(self, uid, days=None, until=None):
        until = until or now()
        days = days or int(self.scoring.get("score_window_days", 14))
        lower = iso(until - timedelta(days=days))
        return [d for d in self.user_drives(uid) if lower <= d["start"]["ts"] <= iso(until)]

    def score_record(self, uid, until=None, days=None):
        until = until or now()
        recent = self.aggregate(self.window(uid, days, until)) or {}
        total = self.aggregate([d for d in self.user_drives(uid) if d["start"]["ts"] <= iso(until)]) or {}
        rec = {"user_id": uid, "date": until.strftime("%Y-%m-%d"), "trips": recent.get("trips", 0), "km": recent.get("km", 0.0),
               "score_14d": recent.get("overall"), "score_14d_trend": None, "overall": recent.get("overall"),
               "registration_date": self.users[uid]["profile"].get("registrationDate")}
        for cat in CATEGORIES:
            rec[cat] = recent.get(cat)
            rec["cumulative_" + cat] = total.get(cat)
        rec.update({"cumulative_overall": total.get("overall"), "cumulative_trips": total.get("trips", 0), "cumulative_km": total.get("km", 0.0),
                    "premium_score": None, "premium_score_discount": None, "premium_score_model_name": "", "premium_score_model_version": "",
                    "premium_score_start_date": "", "premium_score_end_date": "", "premium_score_errors": "", "premium_score_lambda": None,
                    "_links": {"self": "/api/v1/appusers/%d/score/current/" % uid}})
        return rec

    def current_score(self, uid):
        agg = self.aggregate(self.window(uid)) or self.aggregate(self.user_drives(uid))
        return agg["overall"] if agg else None

    # ---- derived: rewards, badges, streaks
    def rewards_balance(self, user):
        cfg = self.data.get("rewards", {})
        good = [d for d in self.user_drives(user["id"]) if d["star_rating"] >= int(cfg.get("min_star_rating", 4))]
        earned = len(good) * float(cfg.get("points_per_good_drive", 0.0))
        return round(user["rewards_balance"] + earned - sum(c["value"] for c in user["claims"]), 2)

    def badges(self, user):
        drives = self.user_drives(user["id"])
        out = []
        for spec in self.data.get("badges", []):
            metric, target = spec.get("metric", "trips"), float(spec.get("target", 1))
            value, achieved = 0.0, None
            for d in drives:
                value += {"trips": 1.0, "km": float(d.get("distance_mapmatched_km") or 0.0),
                          "five_star_trips": 1.0 if d["star_rating"] >= 5 else 0.0}.get(metric, 0.0)
                if achieved is None and value >= target: achieved = d["end"]["ts"]
            out.append({"handle": spec["handle"], "progress": int(min(100, value * 100 / target)), "date": achieved,
                        "text": spec.get("text"), "claimDate": user["claimed_badges"].get(spec["handle"])})
        return out

    def streaks(self, uid):
        """Per handle: runs of consecutive drives at four stars or better; current is the run that reaches the latest drive.
        Durations are in minutes, the unit the streaks screen prints."""
        drives = self.user_drives(uid)
        result = {}
        for handle in STREAK_HANDLES:
            key = "star_rating" if handle == "overall" else STAR_KEYS[handle]
            best, run = None, []
            for d in drives + [None]:
                if d is not None and d[key] >= 4:
                    run.append(d)
                    continue
                if run and (best is None or len(run) > len(best)): best = list(run)
                if d is not None: run = []

            def describe(ds, with_end):
                if not ds:
                    out = {"distance": 0.0, "duration": 0.0, "start_ts": None, "trip_count": 0}
                else:
                    out = {"distance": round(sum(float(x.get("distance_mapmatched_km") or 0) for x in ds), 2),
                           "duration": round(sum((parse_ts(x["end"]["ts"]) - parse_ts(x["start"]["ts"])).total_seconds() for x in ds) / 60.0, 1),
                           "start_ts": ds[0]["start"]["ts"], "trip_count": len(ds)}
                if with_end: out["end_ts"] = ds[-1]["end"]["ts"] if ds else None
                return out
            result[handle] = {"best": describe(best, True), "current": describe(run, False)}
        return result

    # ---- groups
    def create_group(self, name, gtype, creator, gid=None):
        gid = gid or self.next_id("group", 301)
        self.next_ids["group"] = max(self.next_ids["group"], gid + 1)
        ts = iso(now())
        group = {"id": gid, "group_name": name, "group_type": gtype, "create_user_id": creator, "created_date": ts,
                 "last_modified_date": ts, "invitation_code": None, "invitation_code_expiration_date": None,
                 "invitation_code_usage_count_left": 0, "unique_group_name": None}
        self.groups[gid] = group
        self.add_membership(group, creator, "ADMIN")
        return group

    def add_membership(self, group, uid, status):
        ugid = self.next_id("usergroup", 401)
        ts = iso(now())
        ug = {"id": ugid, "group_id": group["id"], "user_id": uid, "membership_status": status, "created_date": ts,
              "last_modified_date": ts, "allow_sharing_location_data": True, "allow_sharing_trip_data": True,
              "invitation_code": group.get("invitation_code")}
        self.usergroups[ugid] = ug
        return ug

    def memberships(self, uid):
        return [ug for ug in self.usergroups.values() if ug["user_id"] == uid]

    def shares_with(self, viewer, owner, what):
        """True when owner is viewer, or both are in one group and owner allows sharing of what ('trip' or 'location')."""
        if viewer == owner: return True
        mine = {ug["group_id"] for ug in self.memberships(viewer) if ug["membership_status"] in ("ADMIN", "MEMBER")}
        return any(ug["group_id"] in mine and ug["membership_status"] in ("ADMIN", "MEMBER")
                   and ug["allow_sharing_%s_data" % what] for ug in self.memberships(owner))

# ---- JSON shapes built from state

def stars(score):
    """Five stars from 90, four from 80, three from 70, two from 60, else one."""
    return int(min(5, max(1, (score - 50) // 10 + 1))) if score is not None else 0

def page(items, path, query, size_default=50):
    """DRF-style page {count, next, previous, results, _links}; links are paths the app's request builder takes."""
    try:
        size = max(1, int(query.get("page_size", size_default)))
    except ValueError:
        size = size_default
    number = max(1, int(query.get("page", 1) or 1))
    chunk = items[(number - 1) * size: number * size]
    base = {k: v for k, v in query.items() if k != "page" and v != ""}

    def link(n):
        q = "&".join("%s=%s" % kv for kv in list(base.items()) + [("page", n)])
        return path.rstrip("/") + "/?" + q
    return {"count": len(items), "next": link(number + 1) if number * size < len(items) else None,
            "previous": link(number - 1) if number > 1 else None, "results": chunk,
            "_links": {"self": link(number)}}

def drive_json(d):
    out = {k: v for k, v in d.items() if k not in ("category_scores",)}
    out["_links"] = {"self": "/api/v1/drives/%s/" % d["id"]}
    out["classification_label"] = d.get("classification_label", "car")
    return out

def drive_link(d):
    detail = "/api/v1/drives/%s/?version=%d" % (d["id"], d["version"])
    return {"id": d["id"], "_links": {"detail": detail, "self": detail}}

def label_json(d):
    return {"id": d["id"], "userTransportationMode": d.get("transportation_mode"), "business": d.get("business"),
            "businessNote": d.get("businessNote"), "version": d["version"],
            "_links": {"detail": "/api/v1/drive_labels/%s/" % d["id"], "self": "/api/v1/drive_labels/%s/" % d["id"]}}

def appuser_json(user):
    base = "/api/v1/appusers/%d" % user["id"]  # callers append "/" and a query to these links
    return {"id": user["id"], "username": user["profile"].get("username"), "policy_number": user["profile"].get("policyNumber"),
            "is_opted_out": user["is_opted_out"],
            "_links": {"self": base, "detail": base, "current_score": base + "/score/current", "score_history": base + "/score/history",
                       "drives": "/api/v1/drives/?user_id=%d" % user["id"], "profile_fields": "/api/v1/profilefields/?user_id=%d" % user["id"],
                       "usergroups": "/api/v1/usergroups/?user_id=%d" % user["id"], "streaks": base + "/streaks",
                       "location": base + "/location", "tripmetrics": "/api/v1/usertripmetrics/%d" % user["id"]}}

def group_json(g):
    out = dict(g)
    out["_links"] = {"self": "/api/v1/groups/%d/" % g["id"], "create_user": "/api/v1/appusers/%d/" % g["create_user_id"],
                     "memberships": "/api/v1/usergroups/?group_id=%d" % g["id"]}
    return out

def usergroup_json(ug):
    out = dict(ug)
    out["_links"] = {"self": "/api/v1/usergroups/%d/" % ug["id"], "detail": "/api/v1/usergroups/%d/" % ug["id"],
                     "group": "/api/v1/groups/%d/" % ug["group_id"], "user": "/api/v1/appusers/%d/" % ug["user_id"]}
    return out

def field_json(f):
    out = dict(f)
    out["_links"] = {"self": "/api/v1/profilefields/%d/" % f["id"], "user": "/api/v1/appusers/%d/" % f["user_id"]}
    return out

def display_name(user):
    p = user["profile"]
    return p.get("username") or " ".join(x for x in (p.get("firstName"), p.get("lastName")) if x) or p.get("email") or str(user["id"])

# ---- request context and routes

class Ctx:
    def __init__(self, state, method, path, query, headers, raw, match):
        self.state, self.method, self.path, self.query, self.headers, self.raw, self.m = state, method, path, query, headers, raw, match
        self.user, self.session_id = None, None
        self._body = None

    @property
    def body(self):
        if self._body is None:
            try:
                self._body = json.loads(self.raw.decode("utf-8")) if self.raw else {}
                if isinstance(self._body, str):  # a JSON text the client sent as a JSON string
                    self._body = json.loads(self._body)
            except (ValueError, UnicodeDecodeError):
                raise fail(400, E_INVALID, "Request body is not JSON")
        return self._body

    def target_user(self, uid):
        uid = self.user["id"] if str(uid) in ("me", "") else int(uid)
        user = self.state.users.get(uid)
        if user is None: raise group_fail(404, "VALIDATION_ERROR", "No such user %s" % uid)
        return user

ROUTES = []

def route(method, pattern, auth=True):
    def register(fn):
        ROUTES.append((method, re.compile("^" + pattern + "$"), fn, auth))
        return fn
    return register

def ok(body, status=200):
    return status, body

# -- login and registration (mobile/v3)

def identifier_of(body):
    return find_value(body, ["email", "account_id", "accountId", "za_id", "zaId", "mobile", "phone_number", "phoneNumber", "phone", "identifier", "value"])

def new_session(state, user, device_id):
    sid = secrets.token_hex(16)
    state.sessions[sid] = {"user_id": user["id"], "device_id": device_id or "unknown", "created": iso(now())}
    return sid

def login_reply(state, user, sid, extra=None):
    profile = dict(user["profile"])
    body = {"userID": user["id"], "user_id": user["id"], "sessionId": sid, "session_id": sid, "profile": profile}
    body.update(extra or {})
    return body

@route("POST", "/mobile/v3/login_step1", auth=False)
def login_step1(c):
    ident = identifier_of(c.body)
    user = c.state.find_user(ident)
    if user is None: raise fail(404, E_UNKNOWN_USER, "Unknown user", "No user for identifier %s" % ident)
    pin = "%04d" % random.SystemRandom().randint(0, 9999)
    c.state.pins[user["id"]] = {"pin": pin, "expires": time.time() + PIN_LIFETIME_SEC}
    c.state.last_pin[str(ident).lower()] = pin
    log("PIN for %s (user %d): %s" % (ident, user["id"], pin))
    return ok({})

@route("POST", "/mobile/v3/login_step2", auth=False)
def login_step2(c):
    ident = identifier_of(c.body)
    code = find_value(c.body, ["auth_code", "authCode", "pin", "code"])
    user = c.state.find_user(ident)
    if user is None: raise fail(404, E_UNKNOWN_USER, "Unknown user", "No user for identifier %s" % ident)
    issued = c.state.pins.get(user["id"])
    if issued is None or str(code) != issued["pin"]: raise fail(400, E_BAD_PIN, "Invalid authentication code")
    if time.time() > issued["expires"]: raise fail(400, E_EXPIRED_PIN, "Authentication code expired")
    del c.state.pins[user["id"]]
    sid = new_session(c.state, user, c.headers.get("X-Cmt-Deviceid"))
    log("login user %d session %s" % (user["id"], sid))
    return ok(login_reply(c.state, user, sid))

def registration_profile(body):
    return {k: v for k, v in body.items() if k not in CLIENT_ONLY and v not in (None, "")}

def handle_suffix(state, profile):
    reg = state.data.get("registration", {})
    token = (profile.get("regToken") or profile.get("enrollmentCode") or "").upper()
    return reg.get("reg_tokens", {}).get(token, reg.get("default_handle_suffix", "TRIAL"))

def check_conflicts(state, profile, exclude=None):
    fields = state.conflicts(profile, exclude)
    if fields: raise fail(409, E_CONFLICT, "Already registered", ", ".join(fields), error_info={"conflict_fields": fields, "conflictFields": fields})

@route("POST", "/mobile/v3/preregister", auth=False)
def preregister(c):
    profile = registration_profile(c.body)
    check_conflicts(c.state, profile)
    return ok({"profile": profile, "handleSuffix": handle_suffix(c.state, profile)})

@route("POST", "/mobile/v3/register", auth=False)
def register(c):
    profile = registration_profile(c.body)
    if not (profile.get("email") or profile.get("mobile") or profile.get("username")):
        raise fail(400, E_INVALID, "An e-mail, mobile number or username is required")
    check_conflicts(c.state, profile)
    user = c.state.add_user({"profile": profile})
    user["profile"]["termsHandle"] = handle_suffix(c.state, profile)
    for r in c.state.friend_requests:  # invitations sent to this e-mail or number before the user registered
        if r["to"] is None and c.state.find_user(r.get("email") or r.get("mobile")) is user: r["to"] = user["id"]
    sid = new_session(c.state, user, c.headers.get("X-Cmt-Deviceid"))
    log("registered user %d (%s)" % (user["id"], profile.get("email") or profile.get("mobile") or profile.get("username")))
    return ok(login_reply(c.state, user, sid, {"handleSuffix": user["profile"]["termsHandle"]}))

@route("POST", "/mobile/v3/deauthorize_device")
def deauthorize_device(c):
    device = find_value(c.body, ["deviceID", "deviceId", "device_id"]) or c.headers.get("X-Cmt-Deviceid")
    ended = [sid for sid, s in c.state.sessions.items() if s["user_id"] == c.user["id"] and (s["device_id"] == device or sid == c.session_id)]
    for sid in ended: del c.state.sessions[sid]
    log("deauthorized device %s of user %d (%d sessions ended)" % (device, c.user["id"], len(ended)))
    return ok({"profile": c.user["profile"]})

def activation_reply(c):
    return {"tagUser": bool(c.user["profile"].get("tagUser")), "hasFacebook": False, "sharingWithFbAutoFriends": False,
            "competitionMode": bool(c.user["profile"].get("competitionMode", False)), "profile": c.user["profile"]}

@route("POST", "/mobile/v3/preactivate")
def preactivate(c):
    if c.user["activated"]:
        raise fail(409, E_CONFLICT, "Already activated", error_info={"conflict_fields": ["opaque_user_id"], "conflictFields": ["opaque_user_id"]})
    return ok(activation_reply(c))

@route("POST", "/mobile/v3/activate")
def activate(c):
    if "tagUser" in c.body: c.user["profile"]["tagUser"] = bool(c.body["tagUser"])
    c.user["activated"] = True
    return ok(activation_reply(c))

@route("POST", "/mobile/v3/request_quote")
def request_quote(c):
    c.state.quotes.append({"user_id": c.user["id"], "request": c.body, "ts": iso(now())})
    return ok({"profile": c.user["profile"]})

# -- profile, summary, support

@route("GET", "/mobile/v3/get_profile")
def get_profile(c):
    return ok(c.user["profile"])

PHOTO_KEYS = ("photo", "photoData", "image", "profilePhoto")

@route("POST", "/mobile/v3/update_profile")
def update_profile(c):
    body, profile = c.body, c.user["profile"]
    changes = {k: v for k, v in body.items() if k not in CLIENT_ONLY + PHOTO_KEYS and v is not None}
    check_conflicts(c.state, {k: changes.get(k) for k in ("email", "username", "mobile")}, exclude=c.user)
    for lat, lon in (("lat", "lon"), ("latitude", "longitude")):
        if lat in changes and lon in changes: profile["initialLocation"] = {"lat": changes.pop(lat), "lon": changes.pop(lon)}
    profile.update(changes)
    photo = find_value(body, list(PHOTO_KEYS))
    if isinstance(photo, str):
        c.state.photos[c.user["id"]] = photo
        profile["photoUrl"] = "http://%s/media/photo/%d?v=%d" % (c.headers.get("Host", "127.0.0.1:18080"), c.user["id"], int(time.time()))
    return ok(profile)

@route("GET", r"/media/photo/(\d+)", auth=False)
def get_photo(c):
    data = c.state.photos.get(int(c.m.group(1)))
    if data is None: raise fail(404, E_NOT_FOUND, "No photo")
    return 200, ("image/jpeg", base64.b64decode(data.split(",")[-1]))

@route("GET", r"/static/([\w.-]+)", auth=False)
def get_static(c):
    text = c.state.data.get("static_pages", {}).get(c.m.group(1))
    picture = os.path.join(os.path.dirname(os.path.abspath(__file__)), c.m.group(1))
    if text is None and c.m.group(1).endswith(".png") and os.path.isfile(picture):
        with open(picture, "rb") as f: return 200, ("image/png", f.read())  # the placeholder pictures data.json names
    if text is None: raise fail(404, E_NOT_FOUND, "No such page")
    return 200, ("text/html; charset=utf-8", text.encode())

@route("GET", "/mobile/v3/get_user_summary")
def get_user_summary(c):
    st, uid = c.state, c.user["id"]
    recent, everything = st.window(uid), st.user_drives(uid)
    agg = st.aggregate(recent) or {}
    badges = [b for b in st.badges(c.user) if b["date"]]
    team = None
    for ug in st.memberships(uid):
        mates = [m["user_id"] for m in st.usergroups.values() if m["group_id"] == ug["group_id"]]
        team_drives = [d for m in mates for d in st.window(m)]
        team_agg = st.aggregate(team_drives) or {}
        team = {"score": team_agg.get("overall") or 0.0,
                "tripMetrics": {"userScoreTrips": team_agg.get("trips", 0), "totalTrips": len(team_drives), "userScoreKm": team_agg.get("km", 0.0)}}
        team["trip_metrics"] = snake_case(team["tripMetrics"])
        break
    metrics = {"userScoreTrips": agg.get("trips", 0), "totalTrips": len(everything), "userScoreKm": agg.get("km", 0.0)}
    # the SDK reads tripMetrics; the app's dashboard reads the same answer with snake_case names (trip_metrics)
    return ok({"score": st.current_score(uid) or 0.0, "maxScore": 100, "tickets": sum(1 for d in everything if d["star_rating"] >= 5),
               "lastTripRating": everything[-1]["star_rating"] if everything else 0, "customerMode": c.user["profile"].get("customerMode"),
               "competitionMode": bool(c.user["profile"].get("competitionMode", False)),
               "latestBadge": max(badges, key=lambda b: b["date"]) if badges else None,
               "tripMetrics": metrics, "trip_metrics": snake_case(metrics),
               "team": team, "profile": c.user["profile"], "tagUser": bool(c.user["profile"].get("tagUser")),
               "hasFacebook": False, "sharingWithFbAutoFriends": False})

@route("POST", "/mobile/v3/email_support")
def email_support(c):
    text = find_value(c.body, ["body", "message", "text"])
    if not text: raise fail(400, E_INVALID, "The message is empty")
    mail = {"user_id": c.user["id"], "from": find_value(c.body, ["userEmail", "email"]) or c.user["profile"].get("email"),
            "request": c.body, "ts": iso(now())}
    c.state.support_emails.append(mail)
    log("support e-mail from user %d: %s" % (c.user["id"], str(text)[:80]))
    return ok({"ts": mail["ts"]})

@route("POST", "/mobile/v3/map_feedback")
def map_feedback(c):
    drive = own_drive(c, str(c.body.get("driveId") or ""), write=True)
    c.state.map_feedback.append({"user_id": c.user["id"], "drive_id": drive["id"], "request": c.body, "ts": iso(now())})
    log("map feedback from user %d on drive %s: %s" % (c.user["id"], drive["id"], c.body.get("eventType")))
    return ok({})

# -- configuration and content

def optional_user(c):
    sid = c.headers.get("X-Cmt-Session-id")
    s = c.state.sessions.get(sid) if sid else None
    return c.state.users.get(s["user_id"]) if s else None

@route("GET", "/mobile/v3/get_mobile_ui_config", auth=False)
def get_mobile_ui_config(c):
    config = dict(c.state.data.get("mobile_ui_config", {}))
    user = optional_user(c)
    if user:
        config.update(user["mobile_ui_config"])
    return ok(config)

@route("GET", "/mobile/v3/get_marketing_materials", auth=False)
def get_marketing_materials(c):
    materials = c.state.data.get("marketing_materials", {})
    sequence = int(hashlib.sha1(json.dumps(materials, sort_keys=True).encode()).hexdigest()[:6], 16)
    return ok({"sequence": sequence, "materials": materials})

@route("GET", "/mobile/v3/get_target_view_contents")
def get_target_view_contents(c):
    return ok(c.state.data.get("target_view_contents", {}))

@route("GET", "/mobile/v3/get_tips")
def get_tips(c):
    tips = list(c.state.data.get("tips", []))
    agg = c.state.aggregate(c.state.window(c.user["id"]))
    if agg:  # weakest categories first
        tips.sort(key=lambda t: agg.get(TIP_CATEGORIES.get(t.get("tipType")), 100.0))
    return ok({"tips": tips})

# -- scores, streaks, insights, badges

@route("GET", "/mobile/v3/get_streaks")
def get_streaks(c):
    streaks = c.state.streaks(c.user["id"])
    return ok({"streaks": [dict(v, handle=h) for h, v in streaks.items()]})

@route("GET", r"/api/v1/appusers/(\w+)/streaks")
def appuser_streaks(c):
    user = c.target_user(c.m.group(1))
    if not c.state.shares_with(c.user["id"], user["id"], "trip"): raise group_fail(403, "UPDATE_FORBIDDEN", "Trip sharing is disabled")
    streaks = c.state.streaks(user["id"])
    streaks.pop("overall")
    return ok({"user_id": user["id"], "streaks": streaks,
               "_links": {"self": "/api/v1/appusers/%d/streaks/" % user["id"], "user": "/api/v1/appusers/%d/" % user["id"]}})

@route("GET", "/mobile/v3/get_personal_insights_data")
def personal_insights(c):
    drives, events = [], []
    for n, d in enumerate(c.state.window(c.user["id"], days=91), 1):
        drives.append({"mmh_id": n, "start_ts": d["start"]["ts"], "end_ts": d["end"]["ts"], "utc_offset_with_dst": d["utc_offset"]})
        for e in d.get("events", []):
            cat = next((k for k, types in CATEGORIES.items() if e.get("event_type") in types), "unknown")
            events.append({"ev_type": cat, "road_tier": e.get("road_tier", "local"), "duration": float(e.get("duration_sec") or 0.0),
                           "lon": e["lon"], "lat": e["lat"], "speed": float(e.get("speed_kmh") or 0.0), "ts": e["ts"],
                           "risk": 2.0 if e.get("severe") else 1.0, "mmh_id": n, "utc_offset_with_dst": d["utc_offset"]})
    return ok({"drives": drives, "events": events})

@route("GET", "/mobile/v3/get_badges")
def get_badges(c):
    return ok({"badges": c.state.badges(c.user), "balance": c.state.rewards_balance(c.user)})

@route("POST", "/mobile/v3/claim_badges")
def claim_badges(c):
    wanted = find_value(c.body, ["handles", "badges", "badgeHandles"]) or []
    wanted = [w.get("handle") if isinstance(w, dict) else w for w in (wanted if isinstance(wanted, list) else [wanted])]
    earned = {b["handle"]: b for b in c.state.badges(c.user)}
    for handle in wanted:
        if handle not in earned or not earned[handle]["date"]: raise fail(400, E_INVALID, "Badge not earned", handle)
        c.user["claimed_badges"].setdefault(handle, iso(now()))
    return ok({"badges": c.state.badges(c.user), "balance": c.state.rewards_balance(c.user)})

@route("GET", r"/api/v1/appusers/(\w+)/score/current")
def score_current(c):
    user = c.target_user(c.m.group(1))
    if not c.state.shares_with(c.user["id"], user["id"], "trip"): raise group_fail(403, "UPDATE_FORBIDDEN", "Trip sharing is disabled")
    return ok(c.state.score_record(user["id"]))

@route("GET", r"/api/v1/appusers/(\w+)/score/history")
def score_history(c):
    user = c.target_user(c.m.group(1))
    if not c.state.shares_with(c.user["id"], user["id"], "trip"): raise group_fail(403, "UPDATE_FORBIDDEN", "Trip sharing is disabled")
    age = parse_duration(c.query.get("max_age"), 14)
    # newest day first: the app reads a history's first points as its latest
    days = sorted({d["start"]["ts"][:10] for d in c.state.user_drives(user["id"]) if parse_ts(d["start"]["ts"]) >= now() - age}, reverse=True)
    records = [c.state.score_record(user["id"], until=parse_ts(day) + timedelta(hours=23, minutes=59, seconds=59)) for day in days]
    query = {k: v for k, v in c.query.items() if k != "page_size"}
    return ok(page(records, c.path, query, size_default=max(1, len(records))))

@route("GET", r"/api/v1/usertripmetrics/(\w+)")
def user_trip_metrics(c):
    user = c.target_user(c.m.group(1))
    buckets = {"daily": {}, "weekly": {}, "monthly": {}}
    for d in c.state.user_drives(user["id"]):
        start = parse_ts(d["start"]["ts"])
        keys = {"daily": start.date(), "weekly": start.date() - timedelta(days=(start.weekday() + 1) % 7), "monthly": start.date().replace(day=1)}
        for kind, day in keys.items():
            m = buckets[kind].setdefault(day.isoformat(), {"date": day.isoformat(), "total_trips": 0, "total_time_sec": 0, "total_distance_km": 0.0,
                                                            "total_nightdriving_sec": 0, "total_idle_sec": 0, "total_speeding_sec": 0,
                                                            "total_phone_motion_sec": 0, "_drives": []})
            m["total_trips"] += 1
            m["total_time_sec"] += int((parse_ts(d["end"]["ts"]) - start).total_seconds())
            m["total_distance_km"] = round(m["total_distance_km"] + float(d.get("distance_mapmatched_km") or 0.0), 2)
            m["total_speeding_sec"] += d["speeding_sec"]
            m["total_phone_motion_sec"] += d["phone_motion_sec"]
            if start.hour >= 22 or start.hour < 5: m["total_nightdriving_sec"] += int((parse_ts(d["end"]["ts"]) - start).total_seconds())
            m["_drives"].append(d)
    names = {1: "phone_motion", 2: "brake", 3: "turn", 4: "accel", 5: "speeding", 6: "phone_motion", 7: "phonecall_handheld", 8: "tapping"}
    for kind in buckets.values():
        for m in kind.values():
            ds = m.pop("_drives")
            for n in set(names.values()):
                m["count_%s_events" % n] = sum(1 for d in ds for e in d.get("events", []) if names.get(e.get("event_type")) == n)
            for n in ("tapping", "phonecall_handheld", "phonecall_handsfree", "tapping_screen_on"):
                m.setdefault("count_%s_events" % n, 0)
                m["total_%s_sec" % n] = int(sum(e.get("duration_sec") or 0 for d in ds for e in d.get("events", []) if names.get(e.get("event_type")) == n))
            agg = State.aggregate(ds)
            m["total_score"] = m["driver_score"] = int(round(agg["overall"])) if agg else None  # whole numbers, as the app reads them
    return ok({"count": len(buckets["daily"]), "daily": buckets["daily"], "weekly": buckets["weekly"], "monthly": buckets["monthly"]})

# -- rewards

def reward_items(state):
    return {i["utid"]: (b, i) for b in state.data.get("rewards_spec", {}).get("brands", []) for i in b.get("items", [])}

@route("GET", "/mobile/v3/get_rewards_balance")
def rewards_balance(c):
    return ok({"balance": c.state.rewards_balance(c.user), "ever_eligible": bool(c.state.user_drives(c.user["id"])),
               "num_rewards_claimed": len(c.user["claims"])})

@route("GET", "/mobile/v3/get_rewards_balance_v2")
def rewards_balance_v2(c):
    claimed = [dict(reward_items(c.state).get(x["utid"], ({}, {}))[0], claimedValue=x["value"], claimDate=x["ts"]) for x in c.user["claims"]]
    return ok({"balance": c.state.rewards_balance(c.user), "brands": claimed, "ever_eligible": bool(c.state.user_drives(c.user["id"])),
               "num_rewards_claimed": len(c.user["claims"])})

@route("GET", "/mobile/v3/get_rewards_spec_v2")
def rewards_spec_v2(c):
    return ok(c.state.data.get("rewards_spec", {"catalogName": "", "brands": []}))

@route("POST", "/mobile/v3/claim_reward(?:_v2)?")
def claim_reward(c):
    token = find_value(c.body, ["token", "utid", "rewardToken"])
    value = float(find_value(c.body, ["value", "amount"]) or 0.0)
    items = reward_items(c.state)
    if token not in items: raise fail(400, E_INVALID, "Unknown reward", token)
    brand, item = items[token]
    if item.get("valueType") == "FIXED_VALUE" and value != float(item["faceValue"]) or not float(item.get("minValue", 0)) <= value <= float(item.get("maxValue", value)):
        raise fail(400, E_INVALID, "Invalid reward value", str(value))
    if value > c.state.rewards_balance(c.user): raise fail(400, E_BALANCE, "Insufficient balance")
    c.user["claims"].append({"utid": token, "value": value, "ts": iso(now()), "email": c.user["profile"].get("email")})
    log("user %d claimed %s (%.2f)" % (c.user["id"], item.get("rewardName"), value))
    return ok({"balance": c.state.rewards_balance(c.user), "brands": [brand]})

# -- leaderboards and friends

def ranked(state, uids, metric):
    rows = []
    for uid in uids:
        agg = state.aggregate(state.window(uid))
        if agg:
            rows.append((agg["overall"] if metric == "overall" else agg.get(metric, agg["overall"]), agg["km"], uid))
    rows.sort(key=lambda r: (-r[0], -r[1], r[2]))
    return [(n, score, km, uid) for n, (score, km, uid) in enumerate(rows, 1)]

@route("GET", "/mobile/v3/get_leaderboard")
def get_leaderboard(c):
    st, categories = c.state, []
    for spec in st.data.get("leaderboards", []):
        rows = ranked(st, list(st.users), spec.get("metric", "overall"))
        mine = next((r for r in rows if r[3] == c.user["id"]), None)
        top = [{"rank": n, "name": display_name(st.users[uid]), "score": score, "distance": km, "state": st.users[uid]["profile"].get("state"),
                "photoUrl": st.users[uid]["profile"].get("photoUrl"), "isYou": uid == c.user["id"] or None, "friendId": uid,
                "badges": [b for b in st.badges(st.users[uid]) if b["date"]]} for n, score, km, uid in rows[:10]]
        categories.append({"title": spec.get("title"), "description": spec.get("description"), "navLabel": spec.get("navLabel"),
                           "displayCount": True, "displayStateColumn": False, "displayInviteFriends": True, "hideUserExpansion": False,
                           "count": len(rows), "topUsers": top,
                           "userRank": {"rank": mine[0], "name": display_name(c.user), "score": mine[1], "distance": mine[2]} if mine else None})
    return ok({"categories": categories})

def friend_json(state, uid, rank, score):
    u = state.users[uid]
    return {"friendId": uid, "name": display_name(u), "email": u["profile"].get("email"), "score": score or 0.0, "rank": rank,
            "gender": u["profile"].get("gender"), "photoUrl": u["profile"].get("photoUrl"), "ehash": u["ehash"],
            "badges": [b for b in state.badges(u) if b["date"]]}

@route("GET", "/mobile/v3/get_friend_leaderboard")
def get_friend_leaderboard(c):
    st = c.state
    circle = sorted(c.user["friends"] | {c.user["id"]})
    rows = {uid: (n, score) for n, score, km, uid in ranked(st, circle, "overall")}
    friends = [friend_json(st, uid, *rows.get(uid, (0, None))) for uid in circle]
    agg = st.aggregate(st.window(c.user["id"])) or {}
    rankings = [{"label": cat, "value": agg.get(cat) or 0.0, "valueText": "%.0f" % (agg.get(cat) or 0.0)} for cat in ["overall"] + list(CATEGORIES)]
    return ok({"friends": friends, "categoryRankings": rankings})

@route("POST", "/mobile/v3/search_username")
def search_username(c):
    q = (find_value(c.body, ["username", "query"]) or "").lower()
    names = sorted((u["profile"]["username"] for u in c.state.users.values() if u["profile"].get("username")
                    and u is not c.user and u["profile"]["username"].lower().startswith(q)), key=lambda n: (n.lower() != q, n.lower()))
    return ok({"usernames": names if q else []})

def requests_received(state, uid):
    return [{"inviteId": r["inviteId"], "fromName": display_name(state.users[r["from"]]), "fromEmail": state.users[r["from"]]["profile"].get("email"),
             "inviteDate": r["date"]} for r in state.friend_requests if r["to"] == uid and r["status"] == "pending"]

def requests_sent(state, uid):
    out = []
    for r in state.friend_requests:
        if r["from"] == uid and r["status"] == "pending":
            to = state.users.get(r["to"])
            out.append({"inviteId": r["inviteId"], "inviteDate": r["date"], "isRegistered": to is not None,
                        "toName": display_name(to) if to else r.get("name"), "toEmail": to["profile"].get("email") if to else r.get("email"),
                        "toMobile": to["profile"].get("mobile") if to else r.get("mobile"), "toFacebookId": None})
    return out

@route("GET", "/mobile/v3/get_friend_requests_received")
def get_friend_requests_received(c):
    return ok({"requestsReceived": requests_received(c.state, c.user["id"])})

@route("POST", "/mobile/v3/invite_friends")
def invite_friends(c):
    st, usernames, texts = c.state, [], []
    invitees = c.body.get("to") or []
    if not invitees: raise fail(400, E_INVALID, "No invitees")
    for inv in invitees:
        target = st.find_user(inv.get("username") or inv.get("email") or inv.get("mobile"))
        if target is c.user or (target and target["id"] in c.user["friends"]): continue
        req = {"inviteId": st.next_id("invite", 7001), "from": c.user["id"], "to": target["id"] if target else None, "date": iso(now()),
               "status": "pending", "name": inv.get("name"), "email": inv.get("email"), "mobile": inv.get("mobile")}
        st.friend_requests.append(req)
        if target:
            usernames.append(target["profile"].get("username") or display_name(target))
        if inv.get("mobile"):
            texts.append({"mobile": inv["mobile"], "text": "%s invites you to drive with Vantage. Invite code %d." % (display_name(c.user), req["inviteId"])})
    return ok({"usernames": usernames, "mobileTexts": texts, "requestsSent": requests_sent(st, c.user["id"])})

def settle_invites(c, accept):
    st = c.state
    for inv in c.body.get("invites") or []:
        if inv.get("inviteSecret"):
            other = next((u for u in st.users.values() if u["ehash"] == inv["inviteSecret"]), None)
            if other is None or not accept: raise fail(404, E_NOT_FOUND, "Unknown invitation", inv["inviteSecret"])
            c.user["friends"].add(other["id"])
            other["friends"].add(c.user["id"])
            continue
        req = next((r for r in st.friend_requests if r["inviteId"] == inv.get("inviteId") and r["to"] == c.user["id"]), None)
        if req is None: raise fail(404, E_NOT_FOUND, "Unknown invitation", str(inv.get("inviteId")))
        req["status"] = "accepted" if accept else "ignored"
        if accept:
            c.user["friends"].add(req["from"])
            st.users[req["from"]]["friends"].add(c.user["id"])
    return ok({"requestsReceived": requests_received(st, c.user["id"])})

@route("POST", "/mobile/v3/accept_friend_invites")
def accept_friend_invites(c):
    return settle_invites(c, True)

@route("POST", "/mobile/v3/ignore_friend_invites")
def ignore_friend_invites(c):
    return settle_invites(c, False)

# -- vehicles

@route("GET", "/mobile/v3/get_vehicle_scores")
def get_vehicle_scores(c):
    out = []
    for v in c.user["vehicles"]:
        ds = [d for d in c.state.window(c.user["id"]) if d.get("vehicle_id") == v["shortVehicleId"]]
        agg = c.state.aggregate(ds)
        out.append({"vehicle_id": v["vehicleId"], "short_vehicle_id": v["shortVehicleId"], "score": agg["overall"] if agg else None,
                    "distance": agg["km"] if agg else 0.0, "trips": len(ds), "score_date": iso(now())})
    return ok({"vehicles": out})

@route("GET", "/mobile/v3/get_vehicles")
def get_vehicles(c):
    return ok({"vehicles": c.user["vehicles"]})

@route("POST", "/mobile/v3/upsert_vehicle")
def upsert_vehicle(c):
    body = {k: v for k, v in c.body.items() if k not in ("isSuccess",)}
    vehicles = c.user["vehicles"]
    current = next((v for v in vehicles if body.get("shortVehicleId") and v["shortVehicleId"] == body["shortVehicleId"]), None)
    if current is None:
        if not (body.get("nickname") or "").strip(): raise fail(400, E_INVALID, "A vehicle needs a name")
        short_id = max([v["shortVehicleId"] for u in c.state.users.values() for v in u["vehicles"]] + [10]) + 1
        current = {"vehicleId": "veh-%d" % short_id, "shortVehicleId": short_id, "primaryDriverShortUserId": c.user["id"]}
        vehicles.append(current)
    current.update({k: v for k, v in body.items() if k not in ("shortVehicleId", "vehicleId") and v is not None})
    return ok({"vehicle": current, "vehicles": vehicles})

@route("POST", "/mobile/v3/link_tag")
def link_tag(c):
    mac = (find_value(c.body, ["tagMacAddress", "mac"]) or "").upper()
    vid = find_value(c.body, ["shortVehicleId", "vehicleId"])
    vehicle = next((v for v in c.user["vehicles"] if vid in (v["shortVehicleId"], v["vehicleId"])), None)
    if vehicle is None or not mac: raise fail(400, E_INVALID, "A vehicle and a tag MAC address are required")
    if vehicle.get("tagMacAddress"):
        raise fail(409, E_CONFLICT, "Vehicle already linked", vehicle["tagMacAddress"], error_info={"conflict_fields": ["shortVehicleId"]})
    if any(v.get("tagMacAddress") == mac for u in c.state.users.values() for v in u["vehicles"]):
        raise fail(409, E_CONFLICT, "Tag already linked", mac, error_info={"conflict_fields": ["tagMacAddress"]})
    vehicle["tagMacAddress"] = mac
    return ok({"vehicle": vehicle, "vehicles": c.user["vehicles"]})

# -- tags. Stand-in scheme (no maker's crypto): each tag holds a 16-byte secret the server also keeps. To install a
# session key K on a tag that sent challenge C, the server answers two writes for the tag's auth characteristic:
# 0x01 | HMAC-SHA256(secret, C)[:16] (unlock: proves the server knows the tag) and
# 0x02 | K xor HMAC-SHA256(secret, C | 0x02)[:16] (install: only the tag can unmask K).
# The tag knows K by hash_b64 = SHA-256(K)[:8]; the phone then answers a challenge C' with 0x03 | HMAC-SHA256(K, C')[:16].

def tag_mac_of(c):
    return c.query.get("tag_mac_address") or find_value(c.body, ["tagMacAddress", "tag_mac_address"])

@route("GET", "/mobile/v3/get_tag_company_id")
def get_tag_company_id(c):
    return ok({"tagCompanyId": c.state.find_tag(tag_mac_of(c))["tagCompanyId"]})

@route("POST", "/mobile/v3/register_tag_connection")
def register_tag_connection(c):
    tag = c.state.find_tag(tag_mac_of(c))
    tag["connections"].append({"user_id": c.user["id"], "connectedTs": c.body.get("connectedTs"), "firmwareVersion": c.body.get("firmwareVersion"),
                               "hardwareVersion": c.body.get("hardwareVersion"), "batteryLevel": c.body.get("batteryLevel"), "received": iso(now())})
    log("tag %s connected to user %d's phone" % (tag["tagMacAddress"], c.user["id"]))
    return ok({"tagCompanyId": tag["tagCompanyId"], "missingLogChunks": c.state.missing_log_chunks(tag)})

@route("POST", "/mobile/v3/authorize_tag")
def authorize_tag(c):
    tag = c.state.find_tag(tag_mac_of(c))
    try:
        challenge = base64.b64decode(c.body.get("challenge_b64") or "", validate=True)
    except ValueError:
        challenge = b""
    if len(challenge) != 16: raise fail(400, E_INVALID, "challenge_b64 must hold the tag's 16-byte challenge")
    key = secrets.token_bytes(16)
    mask = hmac.new(tag["secret"], challenge + b"\x02", hashlib.sha256).digest()[:16]
    unlock = b"\x01" + hmac.new(tag["secret"], challenge, hashlib.sha256).digest()[:16]
    install = b"\x02" + bytes(a ^ b for a, b in zip(key, mask))
    key_hash = base64.b64encode(hashlib.sha256(key).digest()[:8]).decode()
    tag["keys"].append({"user_id": c.user["id"], "hash_b64": key_hash, "issued": iso(now())})
    log("session key %s issued for tag %s to user %d" % (key_hash, tag["tagMacAddress"], c.user["id"]))
    return ok({"key_b64": base64.b64encode(key).decode(), "hash_b64": key_hash,
               "instructions": [{"data": base64.b64encode(unlock).decode()}, {"data": base64.b64encode(install).decode()}]})

@route("POST", "/admin/tags", auth=False)
def admin_add_tags(c):
    specs = c.body if isinstance(c.body, list) else [c.body]
    added = [c.state.add_tag(spec)["tagMacAddress"] for spec in specs]
    return ok({"tags": added}, 201)

# -- drives and labels (api/v1)

@route("GET", "/api/v1/drives")
def list_drives(c):
    uid = int(c.query.get("user_id") or c.user["id"])
    if uid not in c.state.users: raise group_fail(404, "VALIDATION_ERROR", "No such user")
    if not c.state.shares_with(c.user["id"], uid, "trip"): raise group_fail(403, "UPDATE_FORBIDDEN", "Trip sharing is disabled")
    drives = [d for d in c.state.drives.values() if d["user_id"] == uid]
    if c.query.get("hide") in ("true", "false"): drives = [d for d in drives if bool(d.get("hide")) == (c.query["hide"] == "true")]
    lower = c.query.get("trip_start_lb") or c.query.get("after_date")
    if lower: drives = [d for d in drives if d["start"]["ts"] >= iso(parse_ts(lower))]
    drives.sort(key=lambda d: d["start"]["ts"], reverse=c.query.get("ordering", "-drive_start").startswith("-"))
    return ok(page([drive_link(d) for d in drives], c.path, c.query))

def own_drive(c, drive_id, write=False):
    d = c.state.drives.get(drive_id)
    if d is None: raise fail(404, E_NOT_FOUND, "No such drive", drive_id)
    if write and d["user_id"] != c.user["id"] or not c.state.shares_with(c.user["id"], d["user_id"], "trip"):
        raise group_fail(403, "UPDATE_FORBIDDEN", "Trip sharing is disabled")
    return d

@route("GET", r"/api/v1/drives/([\w.-]+)")
def get_drive(c):
    return ok(drive_json(own_drive(c, c.m.group(1))))

@route("GET", "/api/v1/drive_labels")
def list_labels(c):
    drives = sorted((d for d in c.state.drives.values() if d["user_id"] == c.user["id"]), key=lambda d: d["start"]["ts"], reverse=True)
    return ok(page([label_json(d) for d in drives], c.path, c.query))

@route("GET", r"/api/v1/drive_labels/([\w.-]+)")
def get_label(c):
    return ok(label_json(own_drive(c, c.m.group(1))))

@route("(?:PUT|PATCH|POST)", r"/api/v1/drive_labels/([\w.-]+)")
def set_label(c):
    d = own_drive(c, c.m.group(1), write=True)
    body = c.body
    mode = find_value(body, ["userTransportationMode", "transportation_mode"])
    if mode: d["transportation_mode"] = mode
    for key, alias in (("business", "business"), ("businessNote", "business_note")):
        if key in body or alias in body: d[key] = body.get(key, body.get(alias))
    if "hide" in body: d["hide"] = bool(body["hide"])
    d["version"] += 1
    return ok(label_json(d))

# -- appusers, location, profile fields

@route("GET", r"/api/v1/appusers/(\w+)")
def get_appuser(c):
    return ok(appuser_json(c.target_user(c.m.group(1))))

@route("GET", r"/api/v1/appusers/(\w+)/location")
def get_location(c):
    user = c.target_user(c.m.group(1))
    if not c.state.shares_with(c.user["id"], user["id"], "location"): raise group_fail(403, "UPDATE_FORBIDDEN", "Location sharing is disabled")
    loc = user["last_location"]
    if not loc: raise fail(404, E_NOT_FOUND, "No location yet")
    return ok(dict(loc, user_id=user["id"], last_update_ts=loc.get("last_update_ts", loc.get("ts")),
                   _links={"self": "/api/v1/appusers/%d/location/" % user["id"], "user": "/api/v1/appusers/%d/" % user["id"]}))

@route("(?:POST|PUT)", r"/api/v1/appusers/(\w+)/location")
def set_location(c):
    user = c.target_user(c.m.group(1))
    if user is not c.user: raise group_fail(403, "UPDATE_FORBIDDEN", "Only the user may set the location")
    user["last_location"] = {k: c.body.get(k, 0.0) for k in ("lat", "lon", "acc", "alt", "b", "sp")}
    user["last_location"]["ts"] = c.body.get("ts") or iso(now())
    user["last_location"]["last_update_ts"] = iso(now())
    return ok(user["last_location"], 200 if c.method == "PUT" else 201)

@route("GET", "/api/v1/profilefields")
def list_fields(c):
    uid = int(c.query.get("user_id") or c.user["id"])
    fields = [f for f in c.state.profile_fields.values() if f["user_id"] == uid
              and (uid == c.user["id"] or c.state.shares_with(c.user["id"], uid, "trip") or f["access_type"] == "PUBLIC")]
    return ok(page([field_json(f) for f in fields], c.path, c.query))

def save_field(c, field):
    body = c.body
    uid = int(body.get("user_id") or field.get("user_id") or c.user["id"])
    if uid != c.user["id"] and not c.state.shares_with(c.user["id"], uid, "trip"):
        raise group_fail(403, "UPDATE_FORBIDDEN", "Not in the user's group")
    name, value = body.get("field_name", field.get("field_name")), body.get("field_value", field.get("field_value"))
    if not name: raise group_fail(400, "VALIDATION_ERROR", "field_name is required")
    if name == "mobile" and any(f is not field and f["field_name"] == "mobile" and digits(f["field_value"]) == digits(value)
                                for f in c.state.profile_fields.values()):
        raise group_fail(400, "VALIDATION_ERROR", "Duplicate mobile number")
    field.update({"user_id": uid, "field_name": name, "field_value": value, "access_type": body.get("access_type", field.get("access_type", "FAMILY"))})
    return field

@route("POST", "/api/v1/profilefields")
def create_field(c):
    field = save_field(c, {"id": c.state.next_id("field", 901)})
    c.state.profile_fields[field["id"]] = field
    return ok(field_json(field), 201)

@route("(?:PUT|PATCH)", r"/api/v1/profilefields/(\d+)")
def update_field(c):
    field = c.state.profile_fields.get(int(c.m.group(1)))
    if field is None: raise group_fail(404, "VALIDATION_ERROR", "No such profile field")
    return ok(field_json(save_field(c, field)))

# -- groups and usergroups

def my_group(c, gid):
    g = c.state.groups.get(int(gid))
    if g is None or not any(ug["group_id"] == g["id"] for ug in c.state.memberships(c.user["id"])):
        raise group_fail(404, "VALIDATION_ERROR", "No such group")
    return g

def groups_page(c, groups):
    return page([group_json(g) for g in groups], "/api/v1/groups/", {})

@route("GET", "/api/v1/groups")
def list_groups(c):
    ids = {ug["group_id"] for ug in c.state.memberships(c.user["id"])}
    return ok(groups_page(c, [c.state.groups[i] for i in sorted(ids)]))

@route("POST", "/api/v1/groups")
def create_group(c):
    if any(ug["membership_status"] in ("ADMIN", "MEMBER") for ug in c.state.memberships(c.user["id"])
           if c.state.groups[ug["group_id"]]["group_type"] == c.body.get("group_type", "FAMILY")):
        raise group_fail(400, "CREATE_FORBIDDEN", "Already in a group of this type")
    g = c.state.create_group(c.body.get("group_name") or "Family", c.body.get("group_type", "FAMILY"), c.user["id"])
    return ok(group_json(g), 201)

@route("GET", r"/api/v1/groups/(\d+)")
def get_group(c):
    return ok(group_json(my_group(c, c.m.group(1))))

@route("(?:PUT|PATCH)", r"/api/v1/groups/(\d+)")
def update_group(c):
    g = my_group(c, c.m.group(1))
    if not any(ug["group_id"] == g["id"] and ug["membership_status"] == "ADMIN" for ug in c.state.memberships(c.user["id"])):
        raise group_fail(403, "UPDATE_FORBIDDEN", "Only the admin may change the group")
    if c.body.get("group_name"): g["group_name"] = c.body["group_name"]
    if c.body.get("make_invitation_code"):
        g["invitation_code"] = "".join(random.SystemRandom().choice("ABCDEFGHJKLMNPQRSTUVWXYZ23456789") for _ in range(6))
        g["invitation_code_expiration_date"] = iso(now() + timedelta(days=7))
        g["invitation_code_usage_count_left"] = 5
    g["last_modified_date"] = iso(now())
    return ok(groups_page(c, [g]))

@route("DELETE", r"/api/v1/groups/(\d+)")
def delete_group(c):
    g = my_group(c, c.m.group(1))
    if g["create_user_id"] != c.user["id"]: raise group_fail(403, "DELETE_FORBIDDEN", "Only the admin may delete the group")
    for ugid in [k for k, ug in c.state.usergroups.items() if ug["group_id"] == g["id"]]: del c.state.usergroups[ugid]
    del c.state.groups[g["id"]]
    return 204, None

@route("GET", "/api/v1/usergroups")
def list_usergroups(c):
    if c.query.get("group_id"):
        g = my_group(c, c.query["group_id"])
        items = [ug for ug in c.state.usergroups.values() if ug["group_id"] == g["id"]]
    else:
        uid = int(c.query.get("user_id") or c.user["id"])
        items = [ug for ug in c.state.memberships(uid) if uid == c.user["id"] or c.state.shares_with(c.user["id"], uid, "trip")]
    return ok(page([usergroup_json(ug) for ug in sorted(items, key=lambda u: u["id"])], c.path, c.query))

@route("POST", "/api/v1/usergroups")
def join_group(c):
    code, uid = c.body.get("invitation_code"), int(c.body.get("user_id") or c.user["id"])
    if uid != c.user["id"]: raise group_fail(403, "WRONG_USER_USED_INVITATION_CODE", "The code must be used by the joining user")
    if not code and not c.body.get("group_id"): raise group_fail(400, "MUST_SPECIFY_GROUP_OR_INVITATION_CODE", "An invitation code is required")
    g = next((g for g in c.state.groups.values() if code and g["invitation_code"] == str(code).strip().upper()), None)
    if g is None: raise group_fail(400, "INVALID_INVITATION_CODE", "No group has this invitation code")
    if any(ug["group_id"] == g["id"] for ug in c.state.memberships(uid)): raise group_fail(400, "DUPLICATE_INVITATION", "Already a member of this group")
    if parse_ts(g["invitation_code_expiration_date"]) < now(): raise group_fail(400, "INVITATION_CODE_EXPIRED", "The invitation code has expired")
    if g["invitation_code_usage_count_left"] <= 0: raise group_fail(400, "INVITATION_CODE_LIMIT_EXCEEDED", "The invitation code was used too often")
    g["invitation_code_usage_count_left"] -= 1
    ug = c.state.add_membership(g, uid, "MEMBER")
    return ok(usergroup_json(ug), 201)

def my_usergroup(c, ugid):
    ug = c.state.usergroups.get(int(ugid))
    if ug is None: raise group_fail(404, "NOT_FOUND", "No such membership")
    admin = any(m["group_id"] == ug["group_id"] and m["membership_status"] == "ADMIN" for m in c.state.memberships(c.user["id"]))
    if ug["user_id"] != c.user["id"] and not admin: raise group_fail(403, "UPDATE_FORBIDDEN", "Not your membership")
    return ug, admin

@route("GET", r"/api/v1/usergroups/(\d+)")
def get_usergroup(c):
    return ok(usergroup_json(my_usergroup(c, c.m.group(1))[0]))

@route("(?:PUT|PATCH)", r"/api/v1/usergroups/(\d+)")
def update_usergroup(c):
    ug, admin = my_usergroup(c, c.m.group(1))
    status = c.body.get("membership_status")
    if status and status != ug["membership_status"]:
        if ug["membership_status"] == "ADMIN" or (status == "ADMIN" and not admin):
            raise group_fail(400, "CANNOT_CHANGE_MEMBERSHIP_STATUS", "This membership status can't be changed")
        ug["membership_status"] = status
    for key in ("allow_sharing_location_data", "allow_sharing_trip_data"):
        if key in c.body and ug["user_id"] == c.user["id"]: ug[key] = bool(c.body[key])
    ug["last_modified_date"] = iso(now())
    return ok(usergroup_json(ug))

@route("DELETE", r"/api/v1/usergroups/(\d+)")
def delete_usergroup(c):
    ug, _ = my_usergroup(c, c.m.group(1))
    if ug["membership_status"] == "ADMIN" and any(m["group_id"] == ug["group_id"] and m is not ug for m in c.state.usergroups.values()):
        raise group_fail(400, "CANNOT_DELETE_ADMIN", "The admin can't leave while members remain")
    del c.state.usergroups[ug["id"]]
    return 204, None

# -- discounts, driving plans, crash alerts

def discount_for(state, score):
    for threshold, value in state.data.get("discount_scale", []):
        if score is not None and score >= threshold: return value
    return 0.0

@route("GET", "/api/v1/discounts")
def list_discounts(c):
    uid = int(c.query.get("user_id") or c.user["id"])
    if not c.state.shares_with(c.user["id"], uid, "trip"): raise group_fail(403, "UPDATE_FORBIDDEN", "Not shared")
    drives = c.state.user_drives(uid)
    if not drives: return ok(page([], c.path, c.query))
    total, recent = State.aggregate(drives), State.aggregate(c.state.window(uid))
    first = parse_ts(drives[0]["start"]["ts"]).date()
    days_driven = len({d["start"]["ts"][:10] for d in drives})
    item = {"id": uid, "user_id": uid, "created_date": drives[0]["start"]["ts"], "last_modified_date": drives[-1]["end"]["ts"],
            "custom_discount_key": None, "tracking_ratio": round(days_driven / float((now().date() - first).days + 1), 3),
            "score": total["overall"], "score_secondary": recent["overall"] if recent else None,
            "discount": discount_for(c.state, total["overall"]), "discount_secondary": discount_for(c.state, recent["overall"] if recent else None),
            "discount_secondary_date": iso(now()), "discount_unit": "%", "discount_secondary_unit": "%"}
    return ok(page([item], c.path, c.query))

def plan_end(start, interval):
    months = {"MONTHLY": 1, "QUARTERLY": 3, "YEARLY": 12}.get(interval, 1)
    y, m = divmod(start.month - 1 + months, 12)
    return start.replace(year=start.year + y, month=m + 1, day=min(start.day, 28)) - timedelta(days=1)

@route("GET", "/api/v1/driving_plans")
def list_driving_plans(c):
    return ok(page(c.state.data.get("driving_plans", []), c.path, c.query))

@route("GET", "/api/v1/user_driving_plans")
def list_user_plans(c):
    return ok(page(c.user["user_driving_plans"], c.path, c.query))

def save_user_plan(c, plan):
    plans = {p["id"]: p for p in c.state.data.get("driving_plans", [])}
    pid = c.body.get("driving_plan")
    if pid not in plans or not plans[pid].get("eligible", True): raise group_fail(400, "VALIDATION_ERROR", "Unknown or ineligible driving plan")
    start = parse_ts(c.body.get("start_date") or iso(now())).date()
    plan.update({"driving_plan": pid, "user_id": c.user["id"], "start_date": start.isoformat(),
                 "end_date": plan_end(start, plans[pid].get("interval_type")).isoformat()})
    return plan

@route("POST", "/api/v1/user_driving_plans")
def create_user_plan(c):
    plan = save_user_plan(c, {"id": c.state.next_id("plan", 601)})
    c.user["user_driving_plans"].append(plan)
    return ok(plan, 201)

@route("(?:PUT|PATCH)", r"/api/v1/user_driving_plans/(\d+)")
def update_user_plan(c):
    plan = next((p for p in c.user["user_driving_plans"] if p["id"] == int(c.m.group(1))), None)
    if plan is None: raise group_fail(404, "VALIDATION_ERROR", "No such plan")
    return ok(save_user_plan(c, plan))

def km_between(drives, start, end):
    return round(sum(float(d.get("distance_mapmatched_km") or 0) for d in drives if start <= d["start"]["ts"][:10] <= end), 2)

@route("GET", "/api/v1/user_driving_stats")
def user_driving_stats(c):
    drives = c.state.user_drives(c.user["id"])
    stats = [{"id": p["id"], "user_id": c.user["id"], "start_date": p["start_date"], "end_date": p["end_date"],
              "distance_km": km_between(drives, p["start_date"], p["end_date"])} for p in c.user["user_driving_plans"]]
    return ok(page(stats, c.path, c.query))

@route("GET", "/api/v1/vehicle_driving_plans")
def vehicle_driving_plans(c):
    vid = c.query.get("short_vehicle_id")
    age = parse_duration(c.query.get("max_age"), 365)
    out = []
    for p in c.user["vehicle_driving_plans"]:
        if vid and str(p["short_vehicle_id"]) != vid or p["end_date"] < (now() - age).date().isoformat(): continue
        ds = [d for d in c.state.user_drives(c.user["id"]) if d.get("vehicle_id") == p["short_vehicle_id"] and p["start_date"] <= d["start"]["ts"][:10] <= p["end_date"]]
        used = km_between(ds, p["start_date"], p["end_date"])
        out.append(dict(p, distance_km_used=used, distance_km_used_period=used, distance_km_used_youth=0.0, trip_count_youth_period=0,
                        trip_count_total_period=len(ds), credit_period=round(float(p.get("distance_km_purchased", 0)) - used, 2),
                        final_flag=p["end_date"] < now().date().isoformat(), mileage_expiration_date=p["end_date"],
                        created_date=p.get("created_date", p["start_date"]), last_modified_date=iso(now()),
                        _links={"detail": "/api/v1/vehicle_driving_plans/%d/" % p["id"]}))
    return ok(page(out, c.path, c.query))

@route("GET", r"/api/v1/crash_alerts/(\d+)")
def get_crash_alert(c):
    alert = c.state.crash_alerts.get(int(c.m.group(1)))
    if alert is None or alert["user_id"] != c.user["id"]: raise fail(404, E_NOT_FOUND, "No such crash alert")
    return ok(alert)

@route("PATCH", r"/api/v1/crash_alerts/(\d+)")
def patch_crash_alert(c):
    aid = int(c.m.group(1))
    alert = c.state.crash_alerts.setdefault(aid, {"id": aid, "user_id": c.user["id"], "created_date": iso(now())})
    if alert["user_id"] != c.user["id"]: raise fail(403, E_FORBIDDEN, "Not your crash alert")
    if "user_verified" not in c.body: raise fail(400, E_INVALID, "user_verified is required")
    alert.update({"user_verified": bool(c.body["user_verified"]), "user_verified_datetime": c.body.get("user_verified_datetime") or iso(now())})
    log("crash alert %d of user %d verified=%s" % (aid, c.user["id"], alert["user_verified"]))
    return ok(alert)

# -- uploads (sensor engine)

def store_upload(c, kind, filename):
    uid = c.headers.get("X-Cmt-Userid")
    user = c.state.users.get(int(uid)) if uid and uid.isdigit() else optional_user(c)
    if user is None: raise fail(401, E_NOT_AUTHORIZED, "Unknown uploader")
    size = len(c.raw)
    if (c.headers.get("Content-Encoding") or "").lower() == "bzip2":
        try:
            size = len(bz2.decompress(c.raw))
        except (OSError, ValueError):
            raise fail(400, E_INVALID, "Body is not bzip2 data")
    c.state.uploads.setdefault(user["id"], []).append({"kind": kind, "filename": filename, "bytes": c.raw, "size": len(c.raw),
                                                        "decompressed_size": size, "received": iso(now())})
    log("%s from user %d: %s (%d bytes)" % (kind, user["id"], filename, len(c.raw)))
    return user

@route("POST", "/upload", auth=False)
def upload_ticks(c):
    if not c.query.get("filename"): raise fail(400, E_INVALID, "filename is required")
    store_upload(c, "tick", c.query["filename"])
    return ok({})

@route("POST", "/mobile-upload/v1/upload", auth=False)
def mobile_upload(c):
    name = c.headers.get("filename")
    if not name: raise fail(400, E_INVALID, "filename header is required")
    store_upload(c, "mobile-upload", name)
    return ok({})

@route("POST", r"/mobile/v2/device/([\w.:-]+)/reports", auth=False)
def device_reports(c):
    device = c.m.group(1)
    c.state.reports.setdefault(device, []).append({"version": c.query.get("version"), "bytes": c.raw, "network": c.headers.get("Network-Type"),
                                                   "received": iso(now())})
    log("report from device %s (%d bytes)" % (device, len(c.raw)))
    return ok({"device_id": device, "reports_received": len(c.state.reports[device])})

# -- admin / test endpoints (no API key needed; the server listens on 127.0.0.1 only)

@route("GET", "/admin/last_pin", auth=False)
def admin_last_pin(c):
    ident = (c.query.get("identifier") or "").lower()
    pin = c.state.last_pin.get(ident)
    if pin is None:
        user = c.state.find_user(ident)
        pin = c.state.pins.get(user["id"], {}).get("pin") if user else None
    if pin is None: raise fail(404, E_NOT_FOUND, "No PIN issued for %s" % ident)
    return ok({"identifier": ident, "pin": pin})

@route("POST", "/admin/drives", auth=False)
def admin_add_drives(c):
    specs = c.body if isinstance(c.body, list) else [c.body]
    added = []
    for spec in specs:
        user = c.state.users.get(spec.get("user_id")) or c.state.find_user(spec.get("identifier"))
        if user is None or "start" not in spec or "end" not in spec:
            raise fail(400, E_INVALID, "Each drive needs user_id (or identifier), start and end")
        spec = {k: v for k, v in copy.deepcopy(spec).items() if k != "identifier"}
        spec["user_id"] = user["id"]
        spec.setdefault("events", [])
        spec.setdefault("waypoints", [])
        spec.setdefault("distance_mapmatched_km", 0.0)
        added.append(drive_json(c.state.add_drive(spec)))
    return ok({"drives": added}, 201)

@route("GET", "/admin/drives", auth=False)
def admin_list_drives(c):
    return ok({"drives": [drive_json(d) for d in c.state.drives.values()]})

@route("GET", "/admin/uploads", auth=False)
def admin_uploads(c):
    return ok({"uploads": {str(uid): {"count": len(items), "bytes": sum(i["size"] for i in items),
                                      "files": [{k: v for k, v in i.items() if k != "bytes"} for i in items]}
                           for uid, items in c.state.uploads.items()},
               "reports": {dev: len(items) for dev, items in c.state.reports.items()}})

@route("GET", "/admin/state", auth=False)
def admin_state(c):
    st = c.state
    return ok({"users": [{"id": u["id"], "email": u["profile"].get("email"), "mobile": u["profile"].get("mobile"),
                          "accountId": u["profile"].get("accountId"), "username": u["profile"].get("username")} for u in st.users.values()],
               "sessions": len(st.sessions), "drives": len(st.drives), "groups": len(st.groups), "usergroups": len(st.usergroups),
               "friend_requests": len(st.friend_requests), "crash_alerts": list(st.crash_alerts.values()),
               "support_emails": st.support_emails, "quotes": len(st.quotes), "map_feedback": st.map_feedback,
               "tags": [{"tagMacAddress": t["tagMacAddress"], "tagCompanyId": t["tagCompanyId"], "connections": t["connections"], "keys": t["keys"]}
                        for t in st.tags.values()]})

# ---- HTTP plumbing

class Handler(BaseHTTPRequestHandler):
    server_version = "VantageStandIn/1"
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        log("%s %s" % (self.address_string(), fmt % args))

    def dispatch(self):
        state, api_key = self.server.state, self.server.api_key
        split = urlsplit(self.path)
        path = unquote(split.path)
        query_text = split.query
        if "?" in path:  # a query that the client encoded into the path
            path, extra = path.split("?", 1)
            query_text = "&".join(x for x in (query_text, extra) if x)
        path = re.sub(r"/+", "/", path)
        norm = path.rstrip("/") or "/"
        query = {k: v[-1] for k, v in parse_qs(query_text, keep_blank_values=True).items()}
        raw = self.read_body()
        allowed = []
        for method, pattern, fn, auth in ROUTES:
            m = pattern.match(norm)
            if not m: continue
            if not re.fullmatch(method, self.command):
                allowed.append(method)
                continue
            ctx = Ctx(state, self.command, path, query, self.headers, raw, m)
            with state.lock:
                if not norm.startswith(("/admin", "/media", "/static")) and self.headers.get("X-Cmt-Api-Key") != api_key:
                    raise fail(403, E_FORBIDDEN, "Invalid API key")
                if auth:
                    sid = self.headers.get("X-Cmt-Session-id")
                    session = state.sessions.get(sid) if sid else None
                    if session is None: raise fail(400, E_NOT_AUTHORIZED, "Not authorized", "Unknown or missing session")
                    ctx.user, ctx.session_id = state.users[session["user_id"]], sid
                return fn(ctx)
        if allowed: raise fail(405, E_INVALID, "Method not allowed")
        raise fail(404, E_NOT_FOUND, "No such endpoint", path)

    def read_body(self):
        if (self.headers.get("Transfer-Encoding") or "").lower() != "chunked":
            length = int(self.headers.get("Content-Length") or 0)
            return self.rfile.read(length) if length else b""
        chunks = []
        while True:
            size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
            if size == 0:
                while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                    pass
                return b"".join(chunks)
            chunks.append(self.rfile.read(size))
            self.rfile.readline()

    def handle_any(self):
        try:
            status, body = self.dispatch()
        except ApiError as e:
            status, body = e.status, e.body
        except (ValueError, TypeError, KeyError) as e:
            status, body = 400, {"error_code": E_INVALID, "error_message": "Invalid request", "error_details": repr(e)}
        except Exception as e:  # report, keep serving
            log("error %r" % e)
            status, body = 500, {"error_code": 500, "error_message": "Internal error", "error_details": repr(e)}
        if body is None:
            payload, ctype = b"", "application/json"
        elif isinstance(body, tuple):
            ctype, payload = body
        elif isinstance(body, str):
            payload, ctype = body.encode(), "text/plain; charset=utf-8"
        else:
            payload, ctype = json.dumps(body).encode(), "application/json; charset=utf-8"
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.send_header("Cache-Control", "no-cache")
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any

def main(argv=None):
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend, on 127.0.0.1")
    parser.add_argument("--port", type=int, default=18080)
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    args = parser.parse_args(argv)
    with open(args.data, encoding="utf-8") as f:
        data = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    server.state, server.api_key = State(data), manifest_api_key()
    log("backend stand-in on http://127.0.0.1:%d (API key %s, %d users, %d drives)"
        % (args.port, server.api_key, len(server.state.users), len(server.state.drives)))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()

if __name__ == "__main__":
    sys.exit(main())
