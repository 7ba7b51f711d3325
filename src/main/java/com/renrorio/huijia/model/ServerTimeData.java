/*
 * Pairs a client_timestamp with a server_timestamp, both stored as strings exactly as supplied;
 * this class parses neither and computes no offset between them.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class ServerTimeData implements Serializable {

    private String client_timestamp;
    private String server_timestamp;

    public String getClient_timestamp() {
        return client_timestamp;
    }

    public void setClient_timestamp(String client_timestamp) {
        this.client_timestamp = client_timestamp;
    }

    public String getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(String server_timestamp) {
        this.server_timestamp = server_timestamp;
    }
}
