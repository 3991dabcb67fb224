/*
 * JPA entity recording that a user belongs to a group, holding a lazily loaded group and a
 * primitive user id.
 */
package com.valdetra.userManagement.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(schema = "User_management",name = "tbl_user_group")
public class UserGroupEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY,targetEntity = GroupEntity.class)
    private GroupEntity groupEntity;
    /**
     * A primitive long defaults to 0, so an id that was never set is saved as 0 and nullable=false
     * does not reject it.
     */
    @Column(nullable = false,name = "user_id")
    private long userId;

    public Long getId() {
        return id;
    }

    public UserGroupEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    public UserGroupEntity setGroupEntity(GroupEntity groupEntity) {
        this.groupEntity = groupEntity;
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public UserGroupEntity setUserId(long userId) {
        this.userId = userId;
        return this;
    }
}
