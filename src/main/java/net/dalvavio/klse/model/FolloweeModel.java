/*
 * Extends the user model with follower counts and follow, mute and block flags, all starting at 0.
 */
package net.dalvavio.klse.model;

import net.dalvavio.klse.rest.UserModel;

public class FolloweeModel extends UserModel {
    public int is_following = 0;
    public long follower_count = 0;
    public long following_count = 0;
    public int is_mute = 0;
    public int is_block = 0;

}
