/*
 * Describes a player's role to the sdk by id, name, level and server, with plain getters and
 * setters and no checks. ChannelFactory's event report copies all four fields into each event that
 * carries a role.
 */
package com.lannorio.bytesdk.api.entity;

/**
 * 角色信息
 */
public class RoleInfo {

    private String roleId;

    private String roleName;

    /**
     * This stays 0 until set; unset string fields stay null.
     */
    private int roleLevel;

    private String serverId;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
