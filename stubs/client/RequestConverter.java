// Stand-in for the splash ad SDK: turns request parameters into what the loader sends. The
// stand-in's loader takes them as they are.
package client;

import android.content.Context;

public final class RequestConverter {
    public static final RequestConverter INSTANCE = new RequestConverter();

    public RequestParams convert(Context context, RequestParams params) {
        return params;
    }
}
