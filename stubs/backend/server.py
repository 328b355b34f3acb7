#!/usr/bin/env python3
"""Replacement backend for HideCalculator (stand-in for the app's own server): the ten endpoints of
net/APIService on a loopback port. Users, sessions (cookie SESSION or header token), pay orders
(left unpaid), SMS codes and advert callbacks live in memory; config, FAQ and tools are the JSON
files in data/, tool icons the PNGs there (GET images/NAME). Every answer is
{"code": 200 | failure code, "msg": text, "data": ...}.

Start:  python3 stubs/backend/server.py [PORT]    (default 8765; 0 picks a free port)
The first line on stdout is "listening on http://127.0.0.1:PORT/".
Test hook (no app call): POST api/debug/paid order_no=... marks that order paid, as the pay provider's
notice would, and makes its user VIP for the plan's days.
"""
import hashlib
import json
import os
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
lock = threading.Lock()
users = {}       # user_id -> {"user_id", "nick_name", "vip", "vip_limit_time", "password"}
logins = {}      # ("mb_phone" | "we_code" | "account", value) -> user_id
sessions = {}    # session id -> user_id
tokens = {}      # token -> session id
orders = {}      # order_no -> order
codes = {}       # phone -> last SMS code
callbacks = []   # advert callbacks as posted


class Failure(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def data_file(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def user_json(user, token):
    return {"token": token, "vip": user["vip"], "user_id": user["user_id"],
            "nick_name": user["nick_name"], "vip_limit_time": user["vip_limit_time"]}


class Handler(BaseHTTPRequestHandler):
    def session(self):
        cookies = dict(c.strip().split("=", 1) for c in self.headers.get("Cookie", "").split(";") if "=" in c)
        sid = cookies.get("SESSION")
        if sid not in sessions:
            sid = tokens.get(self.headers.get("token"))
        if sid not in sessions:
            raise Failure(401, "请先登录")
        return sid

    def answer(self, data, msg="success", code=200, cookie=None):
        body = json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        if cookie:
            self.send_header("Set-Cookie", cookie)
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = urlsplit(self.path).path
        if path.startswith("/images/"):
            return self.image(os.path.basename(path))
        self.route({})

    def image(self, name):
        path = os.path.join(DATA, name)
        if not (name.endswith(".png") and os.path.isfile(path)):
            return self.send_error(404)
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "image/png")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.route(dict(parse_qsl(self.rfile.read(length).decode("utf-8"), keep_blank_values=True)))

    def route(self, form):
        path = urlsplit(self.path).path.strip("/")
        handler = ROUTES.get((self.command, path))
        if handler is None:
            self.send_error(404)
            return
        try:
            with lock:
                result = handler(self, form)
            self.answer(*result) if isinstance(result, tuple) else self.answer(result)
        except Failure as failure:
            self.answer(None, failure.msg, failure.code)

    def login(self, form):
        if form.get("mb_token"):
            # The one-key token stands for the phone's number ("number.nonce"): the account is the number's.
            number = form["mb_token"].split(".", 1)[0]
            if not (number.isdigit() and len(number) == 11):
                raise Failure(400, "token无效")
            key, password = ("mb_phone", number), None
        elif form.get("we_code"):
            key, password = ("we_code", form["we_code"]), None
        elif form.get("account") and form.get("password"):
            key, password = ("account", form["account"]), form["password"]
        else:
            raise Failure(400, "登录参数错误")
        user_id = logins.get(key)
        if user_id is None:
            user_id = str(100000 + len(users))
            users[user_id] = {"user_id": user_id, "nick_name": "用户" + user_id, "vip": False,
                              "vip_limit_time": "", "password": password}
            logins[key] = user_id
        elif users[user_id]["password"] != password:
            raise Failure(402, "账号或密码错误")
        sid, token = secrets.token_hex(16), secrets.token_hex(16)
        sessions[sid] = user_id
        tokens[token] = sid
        cookie = "SESSION=%s; Path=/; Max-Age=2592000; HttpOnly" % sid
        return user_json(users[user_id], token), "登录成功", 200, cookie

    def userinfo(self, form):
        sid = self.session()
        token = next((t for t, s in tokens.items() if s == sid), "")
        return user_json(users[sessions[sid]], token)

    def loginout(self, form):
        sid = self.session()
        del sessions[sid]
        for token in [t for t, s in tokens.items() if s == sid]:
            del tokens[token]
        return "退出成功", "退出成功", 200, "SESSION=; Path=/; Max-Age=0"

    def send_code(self, form):
        phone = form.get("phone", "")
        if not (phone.isdigit() and len(phone) == 11):
            raise Failure(400, "手机号格式错误")
        codes[phone] = "%06d" % secrets.randbelow(1000000)
        return {}, "验证码已发送"

    def pay_member(self, form):
        user_id = sessions[self.session()]
        plan = next((p for p in data_file("config.json")["vip_type"]["config"]
                     if p["type"] == form.get("member_type")), None)
        if plan is None:
            raise Failure(400, "会员类型错误")
        if round(float(form.get("amount") or -1)) != round(float(plan["amount"]) * 100):
            raise Failure(400, "金额错误")
        method = form.get("pay_method")
        if method not in ("wx", "ali"):
            raise Failure(400, "支付方式错误")
        now = int(time.time())
        order_no = "HC%d%04d" % (now, len(orders) + 1)
        order = {"appid": "wx_stub_app", "noncestr": secrets.token_hex(8), "order_no": order_no,
                 "partnerid": 1000001, "prepayid": "wx" + secrets.token_hex(12), "timestamp": now}
        order["sign"] = hashlib.sha256("&".join("%s=%s" % kv for kv in sorted(order.items())).encode()).hexdigest()
        order["alipay"] = ("app_id=ali_stub_app&out_trade_no=%s&total_amount=%s&subject=%s"
                           % (order_no, plan["amount"], plan["name"])) if method == "ali" else ""
        orders[order_no] = dict(order, user_id=user_id, member_type=plan["type"], pay_method=method, paid=False)
        return order

    def debug_paid(self, form):
        order = orders.get(form.get("order_no"))
        if order is None:
            raise Failure(400, "订单不存在")
        days = next(p["day"] for p in data_file("config.json")["vip_type"]["config"] if p["type"] == order["member_type"])
        order["paid"] = True
        users[order["user_id"]].update(vip=True, vip_limit_time=time.strftime(
            "%Y-%m-%d %H:%M:%S", time.localtime(time.time() + int(days) * 86400)))
        return None

    def advert_callback(self, form):
        callbacks.append(dict(form, received=int(time.time())))
        return None

    def tools(self, form):
        # A tool's image names a PNG in data/, served under /images/ of this running server.
        base = "http://127.0.0.1:%d/images/" % self.server.server_address[1]
        return [dict(tool, image=base + tool["image"]) if tool["image"] else tool for tool in data_file("tools.json")]

    def current(self, form):
        return {"current": int(time.time() * 1000)}


ROUTES = {
    ("GET", "api/tools"): Handler.tools,
    ("POST", "api/login"): Handler.login,
    ("POST", "api/send/code"): Handler.send_code,
    ("GET", "api/get/problem"): lambda h, f: data_file("problem.json"),
    ("POST", "api/advert/callback"): Handler.advert_callback,
    ("POST", "api/pay/member"): Handler.pay_member,
    ("GET", "api/v2/user/current"): Handler.current,
    ("GET", "api/config"): lambda h, f: data_file("config.json"),
    ("GET", "api/loginout"): Handler.loginout,
    ("GET", "api/userinfo"): Handler.userinfo,
    ("POST", "api/debug/paid"): Handler.debug_paid,
}

if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()
