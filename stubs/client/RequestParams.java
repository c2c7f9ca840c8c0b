// Stand-in for the splash ad SDK: the parameters of an ad request.
package client;

public final class RequestParams {
}
