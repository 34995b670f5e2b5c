/*
 * A singleton that holds the RoleInfo from the latest setRoleInfo call; the type argument is only
 * logged here.
 */
package com.brireren.sdk.impl;

import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.utils.LogUtils;

/**
 * Keeps the role of the latest setRoleInfo call, which PayImpl hands on with each order.
 */
public class RoleImpl {
    private RoleInfo roleInfo;

    private RoleImpl() {

    }

    private static class RoleHolder {
        private static RoleImpl mInstance = new RoleImpl();
    }

    public static RoleImpl getInstance() {
        return RoleHolder.mInstance;
    }

    public void setRoleInfo(String type, RoleInfo roleInfo) {
        LogUtils.i("上传角色信息 " + type + ": " + roleInfo.getRoleName());
        // The game's own object is kept, not a copy, so later changes to it show up in the next
        // order.
        this.roleInfo = roleInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
