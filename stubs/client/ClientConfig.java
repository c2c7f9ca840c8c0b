// Stand-in for the splash ad SDK: its configuration, with the reader of its flags.
package client;

import internal.Flag;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object read(Flag flag) {
            return flag.get();
        }
    }
}
