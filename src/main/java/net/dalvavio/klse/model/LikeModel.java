/*
 * Holds the like state of one item, identified by id, type and class name, with the total count
 * nested in LikeTotalModel.
 */
package net.dalvavio.klse.model;

public class LikeModel {

    public long id;
    public long type;
    public String class_name;
    public LikeTotalModel total;

    public class LikeTotalModel {
        public long total_count;

    }
}
