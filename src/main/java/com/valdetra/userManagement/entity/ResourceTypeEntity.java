/*
 * JPA entity for a resource type in tbl_resource_type. It owns the many-to-many link to actions
 * through the join table tbl_resource_type_action, so adding to actionEntities is what JPA
 * persists. It also acts as parent of permission rows, with cascade ALL. addActionEntity and
 * ActionEntity.addResourceTypeEntity keep both in-memory sides matched.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(schema = "User_management",name = "tbl_resource_type")
public class ResourceTypeEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(nullable = false,unique = true)
    private String type;
    @Column
    private String description;
    @OneToMany(cascade = CascadeType.ALL,mappedBy = "resourceTypeEntity")
    private List<ActionGroupResourceUserEntity> actionGroupResourceUserEntities;
    /**
     * Trace: this adds A and calls A.addResourceTypeEntity, which adds this type and calls back;
     * the contains check here then finds A and stops. With no null check, a set made null by
     * setActionEntities throws NullPointerException.
     */
    public void addActionEntity(ActionEntity actionEntity){
        if (!this.getActionEntities().contains(actionEntity)){
            this.getActionEntities().add(actionEntity);
            actionEntity.addResourceTypeEntity(this);
        }
    }
    /**
     * resource_type_Id references this entity and action_Id references the action. The set starts
     * empty, so addActionEntity works on new instances.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(
            schema="User_management",
            name = "tbl_resource_type_action",
            joinColumns = @JoinColumn(name = "resource_type_Id"),
            inverseJoinColumns = @JoinColumn(name = "action_Id")
    )
    private Set<ActionEntity> actionEntities =  new HashSet<>();

    public Set<ActionEntity> getActionEntities() {
        return actionEntities;
    }

    public ResourceTypeEntity setActionEntities(Set<ActionEntity> actionEntities) {
        this.actionEntities = actionEntities;
        return this;
    }

    public List<ActionGroupResourceUserEntity> getActionGroupResourceUserEntities() {
        return actionGroupResourceUserEntities;
    }

    public ResourceTypeEntity setActionGroupResourceUserEntities(List<ActionGroupResourceUserEntity> actionGroupResourceUserEntities) {
        this.actionGroupResourceUserEntities = actionGroupResourceUserEntities;
        return this;
    }

    public Long getId() {
        return id;
    }

    public ResourceTypeEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public ResourceTypeEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ResourceTypeEntity setDescription(String description) {
        this.description = description;
        return this;
    }
}
