/*
 * Response carrying a list of banners as its body, with a toString that prints the inherited
 * fields and then each banner.
 */
package com.evvavio.app.ui.entities.json;

import com.evvavio.app.ui.entities.BannerDao;

import java.util.List;

public class BannerResp extends BaseNewResp {

    public List<BannerDao> body;

    public List<BannerDao> getBody() {
        return body;
    }

    public void setBody(List<BannerDao> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        // super.toString() gives the BaseNewResp text followed by code and cVal, and body= follows
        // with no separator. With banners a and b the result ends body={a}{b}}, and with a null
        // body it ends body=}.
        s.append("BannerResp{" + super.toString() + "body=");
        // body may be null; each banner is wrapped in braces.
        if (body != null) {
            for (BannerDao dao : body) {
                s.append("{" + dao.toString() + "}");
            }
        }
        s.append("}");
        return s.toString();
    }
}
