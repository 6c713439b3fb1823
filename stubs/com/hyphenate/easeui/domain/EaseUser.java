// A plain stand-in for the IM chat service's contact: the service is not rebuilt, so nothing is kept.
package com.hyphenate.easeui.domain;

public class EaseUser {
    public EaseUser(String username) {
    }

    public void setNickname(String nickname) {
    }

    public void setAvatar(String avatar) {
    }
}
