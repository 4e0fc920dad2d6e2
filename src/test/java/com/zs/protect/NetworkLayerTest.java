/*
 * Checks the request layer against the test backend: a token from login makes a parameterised read
 * answer with code 200 and a shop list, while an unknown token ends in the failure callback with
 * the expired-login message as a plain string.
 */
package com.zs.protect;

import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.model.ParamRequest;
import com.zs.protect.utils.JsonUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class NetworkLayerTest extends BackendTest {

    @Test
    public void loginCodeThenTokenThenAuthorisedRead() {
        String token = login(OWNER);
        assertNotNull(token);
        NetRequestResult r = (NetRequestResult) call(cb -> new ParamRequest().requestWithParams(token, map("limit", 1000), cb));
        assertEquals(200, r.getCode());
        // The data is written back to JSON text and parsed as the shop entity, so the first shop's
        // name can be read as a typed field.
        ZedShopDeviceEntity shops = JsonUtils.json2Object(new com.google.gson.GsonBuilder().create().toJson(r.getData()), ZedShopDeviceEntity.class);
        assertEquals("中山路旗舰店", shops.getRet().get(0).getName());
    }

    @Test
    public void badTokenReachesOnFaildAsExpiredLogin() {
        Object r = call(cb -> new ParamRequest().requestWithParams("bad-token", map(), cb));
        assertEquals("登录过期，请重新登录", r);
    }
}
