package account;

/** The signed-in user as the app holds it. An empty user id means no one is signed in. */
public class UserInfo {
    private String userid = "";
    private String nickname = "";
    private String images = "";
    private String avatar = "";
    private int collectedNotesNum;
    private boolean danmakuOpened = true;
    private AuthorityInfo authorityInfo = new AuthorityInfo();

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The user's avatar image URL. */
    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCollectedNotesNum() {
        return collectedNotesNum;
    }

    public void setCollectedNotesNum(int collectedNotesNum) {
        this.collectedNotesNum = collectedNotesNum;
    }

    /** Whether the user shows danmaku (bullet comments) on videos. */
    public boolean isDanmakuOpened() {
        return danmakuOpened;
    }

    public void setDanmakuOpened(boolean danmakuOpened) {
        this.danmakuOpened = danmakuOpened;
    }

    public AuthorityInfo getAuthorityInfo() {
        return authorityInfo;
    }

    public void setAuthorityInfo(AuthorityInfo authorityInfo) {
        this.authorityInfo = authorityInfo;
    }

    /** What the user is allowed or asked to do. */
    public static class AuthorityInfo {
        private boolean leverageUser;

        /** Whether the user must agree to the interaction convention before interacting. */
        public boolean isLeverageUser() {
            return leverageUser;
        }

        public void setLeverageUser(boolean leverageUser) {
            this.leverageUser = leverageUser;
        }
    }
}
