/*
 * JPA entity for a row in tbl_action, linked many-to-many to resource types and one-to-many to
 * permission rows. On the resource-type link this is the inverse side: mappedBy names
 * ResourceTypeEntity.actionEntities, which owns the join table, so JPA writes only changes made
 * through that owning set. addResourceTypeEntity and ResourceTypeEntity.addActionEntity call each
 * other to keep both in-memory sets matched. Setters return this so calls can be chained.
 */
package com.valdetra.userManagement.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(schema = "User_management", name = "tbl_action")
public class ActionEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(nullable = false,unique = true)
    private String type;
    @Column
    private String description;
    /**
     * With cascade ALL, persisting, merging or removing an action is also applied to its
     * permission rows.
     */
    @OneToMany(cascade = CascadeType.ALL,mappedBy = "actionEntity")
    private List<ActionGroupResourceUserEntity> actionGroupResourceUserEntities;
    public boolean isNeedResourceId() {
        return needResourceId;
    }

    public ActionEntity setNeedResourceId(boolean needResourceId) {
        this.needResourceId = needResourceId;
        return this;
    }
    /**
     * Adds only when the set is non-null and lacks the entity, then calls the other side. Trace:
     * the action adds R, R adds the action and calls back, and this contains check then finds R
     * and stops the recursion. This class overrides no equals, so contains compares by object
     * identity.
     */
    public void addResourceTypeEntity(ResourceTypeEntity resourceTypeEntity){
         if (this.resourceTypeEntities!=null&&!this.resourceTypeEntities.contains(resourceTypeEntity)){
             this.resourceTypeEntities.add(resourceTypeEntity);
             resourceTypeEntity.addActionEntity(this);
         }
    }

    /**
     * Starts as an empty set, so adding works on a new instance; if setResourceTypeEntities stores
     * null, addResourceTypeEntity returns without doing anything.
     */
    @ManyToMany(fetch = FetchType.LAZY,mappedBy ="actionEntities")
    private Set<ResourceTypeEntity> resourceTypeEntities        =  new HashSet<>();
    @Column(name = "need_resource_id")
    private boolean needResourceId;

    public Set<ResourceTypeEntity> getResourceTypeEntities() {
        return resourceTypeEntities;
    }

    public ActionEntity setResourceTypeEntities(Set<ResourceTypeEntity> resourceTypeEntities) {
        this.resourceTypeEntities = resourceTypeEntities;
        return this;
    }

    public List<ActionGroupResourceUserEntity> getActionGroupResourceUserEntities() {
        return actionGroupResourceUserEntities;
    }

    public ActionEntity setActionGroupResourceUserEntities(List<ActionGroupResourceUserEntity> actionGroupResourceUserEntities) {
        this.actionGroupResourceUserEntities = actionGroupResourceUserEntities;
        return this;
    }

    public Long getId() {
        return id;
    }

    public ActionEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public ActionEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ActionEntity setDescription(String description) {
        this.description = description;
        return this;
    }
}
