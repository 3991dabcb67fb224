/*
 * JPA entity for one permission row: it ties an action and a resource type, and optionally a
 * group, a user id and a specific resource id, to a status byte. Only the action and the resource
 * type join columns are declared not null. The three related entities load lazily. This class owns
 * the foreign keys that ActionEntity and ResourceTypeEntity map back to through mappedBy, so
 * setting them here is what gets stored.
 */
package com.valdetra.userManagement.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(schema = "User_management",name = "tbl_action_group_resource_user")
public class ActionGroupResourceUserEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY,targetEntity = ActionEntity.class)
    @JoinColumn(name = "action_id",nullable = false)
    private ActionEntity actionEntity;
    /**
     * group_id has no not-null constraint, so a row may carry no group.
     */
    @ManyToOne(fetch = FetchType.LAZY,targetEntity = GroupEntity.class)
    @JoinColumn(name = "group_id")
    private GroupEntity groupEntity;
    @ManyToOne(fetch = FetchType.LAZY,targetEntity = ResourceTypeEntity.class)
    @JoinColumn(name = "resource_type_id",nullable = false)
    private ResourceTypeEntity resourceTypeEntity;
    /**
     * user_id is a plain column rather than a relation, so no user entity is loaded or joined.
     */
    @Column(name = "user_id")
    private Long userId;
    /**
     * Boxed so that it can stay null when the row names no specific resource.
     */
    @Column(name = "resource_id")
    private Long resourceId;
    /**
     * A raw byte with no mapping to Status here; Status.getEnum accepts only 1 to 3. A new entity
     * that never gets setStatus holds 0, which getEnum rejects.
     */
    @Column
    private byte  status;

    public byte getStatus() {
        return status;
    }

    public ActionGroupResourceUserEntity setStatus(byte status) {
        this.status = status;
        return this;
    }

    public Long getId() {
        return id;
    }

    public ActionGroupResourceUserEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public ActionEntity getActionEntity() {
        return actionEntity;
    }

    public ActionGroupResourceUserEntity setActionEntity(ActionEntity actionEntity) {
        this.actionEntity = actionEntity;
        return this;
    }

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }

    public ActionGroupResourceUserEntity setGroupEntity(GroupEntity groupEntity) {
        this.groupEntity = groupEntity;
        return this;
    }

    public ResourceTypeEntity getResourceTypeEntity() {
        return resourceTypeEntity;
    }

    public ActionGroupResourceUserEntity setResourceTypeEntity(ResourceTypeEntity resourceTypeEntity) {
        this.resourceTypeEntity = resourceTypeEntity;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public ActionGroupResourceUserEntity setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public ActionGroupResourceUserEntity setResourceId(Long resourceId) {
        this.resourceId = resourceId;
        return this;
    }
}
