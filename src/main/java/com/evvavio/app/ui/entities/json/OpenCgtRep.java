/*
 * Response that carries, as top-level fields, a key serial, platform number, request data, service
 * name, signature, URL and user device, alongside the BaseNewResp fields.
 */
package com.evvavio.app.ui.entities.json;

import java.io.Serializable;

public class OpenCgtRep extends BaseNewResp implements Serializable {

    /**
     * The inherited fields are not serialized, because BaseNewResp and BaseResp do not implement
     * Serializable. Keep this UID through compatible changes.
     */
    private static final long serialVersionUID = 5328953725957992262L;
    public String keySerial;
    public String platformNo;
    public String reqData;
    public String serviceName;
    public String sign;
    public String url;
    public String userDevice;


    @Override
    public String toString() {
        return "OpenCgtRep{" + "keySerial='" + keySerial + '\'' + ", platformNo='" + platformNo + '\'' + ", reqData='" + reqData + '\'' + ", serviceName='" + serviceName + '\'' + ", sign='" + sign + '\'' + ", url='" + url + '\'' + ", userDevice='" + userDevice + '\'' + "} " + super.toString();
    }
}
