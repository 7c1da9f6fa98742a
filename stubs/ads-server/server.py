#!/usr/bin/env python3
"""Stand-in for the promoted-apps ads service (not the real one), for running the app on this machine.

Python 3 standard library only. Start it with:

    python3 stubs/ads-server/server.py --port 8765 --apps stubs/ads-server/apps.json

and point the app's ads_service_url setting at http://127.0.0.1:8765/ (it does by default).

  POST getad.php               form packagename, adtype       -> {"success":1,"data":[{"app_name","package_name","app_icon"}...]}
                               (every app of the list except the asking package; relative icon paths become full URLs)
  POST updatecount.php         form frompackagename, clickedpackagename -> counts the click, {"success":1}
  POST updatedownloadcount.php form packagename                 -> counts the install, {"success":1}
  GET  <file>                  serves the files beside the apps list (the icons)

Each request is printed on its own line on standard output, with the running count where there is one.
"""
import argparse
import functools
import json
import os
import sys
import threading
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs


PRINT_LOCK = threading.Lock()


def say(line):
    """Prints one whole line; request threads print at the same time, so lines must not interleave."""
    with PRINT_LOCK:
        sys.stdout.write(line + "\n")
        sys.stdout.flush()


class AdsState:
    """The apps list and the click and install counts, shared by the request threads."""

    def __init__(self, apps_file):
        with open(apps_file, encoding="utf-8") as f:
            self.apps = json.load(f)
        self.clicks = {}
        self.installs = {}
        self.lock = threading.Lock()

    def count(self, table, key):
        with self.lock:
            table[key] = table.get(key, 0) + 1
            return table[key]


class AdsHandler(SimpleHTTPRequestHandler):
    """Answers the three ads scripts by POST and serves the icons by GET."""

    state = None

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        script = self.path.split("?")[0].lstrip("/")
        fields = " ".join("%s=%s" % kv for kv in sorted(form.items()))

        if script == "getad.php":
            asking = form.get("packagename", "")
            data = [self.entry(app) for app in self.state.apps if app["package_name"] != asking]
            reply = {"success": 1, "data": data}
            note = "%d apps" % len(data)
        elif script == "updatecount.php":
            n = self.state.count(self.state.clicks, (form.get("frompackagename", ""), form.get("clickedpackagename", "")))
            reply = {"success": 1}
            note = "clicks %d" % n
        elif script == "updatedownloadcount.php":
            n = self.state.count(self.state.installs, form.get("packagename", ""))
            reply = {"success": 1}
            note = "installs %d" % n
        else:
            self.send_error(404)
            say("POST /%s %s -> 404" % (script, fields))
            return

        out = json.dumps(reply).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)
        say("POST /%s %s -> %s" % (script, fields, note))

    def entry(self, app):
        """One list entry; an icon given as a path beside the list is served by this server."""
        icon = app["app_icon"]
        if "://" not in icon:
            icon = "http://%s/%s" % (self.headers.get("Host"), icon.lstrip("/"))
        return {"app_name": app["app_name"], "package_name": app["package_name"], "app_icon": icon}

    def log_message(self, fmt, *args):
        # POSTs print their own line; this prints the GETs.
        if self.command != "POST":
            say("%s %s -> %s" % (self.command, self.path, args[1] if len(args) > 1 else ""))


def main():
    parser = argparse.ArgumentParser(description="Stand-in ads service for the photo-frame app.")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--apps", required=True, help="JSON list of {app_name, package_name, app_icon}")
    parser.add_argument("--host", default="localhost")
    args = parser.parse_args()

    AdsHandler.state = AdsState(args.apps)
    folder = os.path.dirname(os.path.abspath(args.apps))
    server = ThreadingHTTPServer((args.host, args.port), functools.partial(AdsHandler, directory=folder))
    say("ads stand-in serving %d apps on port %d" % (len(AdsHandler.state.apps), args.port))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    sys.exit(main())
