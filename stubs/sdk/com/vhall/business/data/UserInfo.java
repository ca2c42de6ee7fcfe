// Stand-in for the Vhall live video SDK (com.vhall.business), which no registry serves:
// the logged-in Vhall user (only the id is read).
package com.vhall.business.data;

public class UserInfo {

    public String user_id;
}
