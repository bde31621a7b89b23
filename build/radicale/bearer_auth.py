# Radicale auth plugin: the app authorizes with "Authorization: Bearer <token>" (OAuth2). A token listed in the
# file "tokens" beside this module (lines "<token> <user>") logs in as that user; Basic auth is refused.
import os

from radicale.auth import BaseAuth

_TOKENS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "tokens")


def _users():
    with open(_TOKENS) as f:
        return dict(line.split() for line in f if line.strip() and not line.startswith("#"))


class Auth(BaseAuth):

    def get_external_login(self, environ):
        auth = environ.get("HTTP_AUTHORIZATION", "")
        if auth.startswith("Bearer "):
            token = auth[len("Bearer "):].strip()
            if token in _users():
                return _users()[token], token
        return ()

    def login(self, login, password):
        return login if login and _users().get(password) == login else ""


# Radicale 3.1 answers every PUT with 201 Created; for a conditional update (If-Match) of an existing item HTTP says
# 200/204, which the app's UpdateRequest expects.
from radicale.app import put as _put
from http import client as _client

_do_put = _put.ApplicationPartPut.do_PUT


def _do_put_204(self, environ, base_prefix, path, user):
    status, headers, answer = _do_put(self, environ, base_prefix, path, user)
    if status == _client.CREATED and environ.get("HTTP_IF_MATCH"):
        status = _client.NO_CONTENT
    return status, headers, answer


_put.ApplicationPartPut.do_PUT = _do_put_204
