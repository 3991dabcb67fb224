/*
 * JPA mapping of a group row in User_management.tbl_group, with its memberships and permission
 * rows mapped back through their groupEntity fields. The id has a getter but no setter, so only
 * the persistence layer assigns it. Name and description setters return the entity so calls can be
 * chained.
 */
package com.valdetra.userManagement.entity;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(schema = "User_management", name = "tbl_group")
public class GroupEntity {
    /**
     * IDENTITY means the database generates the id on insert, so it stays null until the entity is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Name is NOT NULL at the database level, so saving a group without one fails there.
     */
    @Column(nullable = false)
    private String name;
    @Column
    private String description;
    /**
     * Cascade ALL: deleting a group also deletes its memberships and permission rows.
     */
    @OneToMany(cascade = CascadeType.ALL,mappedBy = "groupEntity")
    private List<UserGroupEntity> userGroupEntities;
    @OneToMany(cascade = CascadeType.ALL,mappedBy = "groupEntity")
    private List<ActionGroupResourceUserEntity> actionGroupResourceUserEntities;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so that changes can be chained, as in setName(n).setDescription(d).
     */
    public GroupEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public GroupEntity setDescription(String description) {
        this.description = description;
        return this;
    }
}
