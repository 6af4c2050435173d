// Stand-in for OkGo 2.x com.lzy.okgo.request.BaseRequest, the type onBefore receives. The request
// itself is built and sent by its obfuscated twin com.lzy.a.g.b_2, which extends this class.
package com.lzy.okgo.request;

public abstract class BaseRequest {
}
