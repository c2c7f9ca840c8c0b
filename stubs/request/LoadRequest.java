// Stand-in for the splash ad SDK: an ad request, built from its Builder.
package request;

import client.RequestParams;

public final class LoadRequest {
    public final RequestParams params;

    public LoadRequest(Builder builder) {
        params = new RequestParams();
    }

    public static final class Builder {
    }
}
