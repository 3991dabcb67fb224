/*
 * Manages resource types, each with a type, a description and a set of linked actions, by
 * translating between ResourceType objects and ResourceTypeEntity rows. Adding and updating
 * resolve every requested action id through ActionRepository and abort with a
 * UserManagementException when an id does not resolve. Update reconciles the stored action set
 * against the requested list rather than replacing it wholesale. Reads return DTOs that carry both
 * the linked action ids and full Action objects built from the same linked entities. Unexpected
 * failures are wrapped under fixed codes, while UserManagementException instances pass through
 * unchanged.
 */
package com.valdetra.userManagement.service;

import com.valdetra.userManagement.dto.Action;
import com.valdetra.userManagement.dto.ResourceType;
import com.valdetra.userManagement.dto.UserManagementException;
import com.valdetra.userManagement.entity.ActionEntity;
import com.valdetra.userManagement.entity.ResourceTypeEntity;
import com.valdetra.userManagement.repository.ActionRepository;
import com.valdetra.userManagement.repository.ResourceTypeRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ResourceTypeService {

    @Autowired
    private ResourceTypeRepository resourceTypeRepository;

    @Autowired
    private ActionRepository actionRepository;


    @Transactional
    public long addResourceType(ResourceType resourceType) throws UserManagementException {
        try {
            ResourceTypeEntity resourceTypeEntity = createResourceTypeEntity(resourceType);

            // Links are set on both sides: each action records this resource type, and the
            // resource type gets the whole set once the loop ends.
            Set<ActionEntity> actionEntities = new HashSet<>();
            // If getActionIds returns null, this loop throws NullPointerException, which the
            // general catch reports as "Can't add resourceType"; an empty list produces a resource
            // type with no actions.
            for (long actionId : resourceType.getActionIds()) {
                Optional<ActionEntity> optionalActionEntity = actionRepository.findById(actionId);
                if (optionalActionEntity.isPresent()) {
                    ActionEntity actionEntity = optionalActionEntity.get();
                    actionEntity.addResourceTypeEntity(resourceTypeEntity);
                    actionEntities.add(actionEntity);
                } else
                    throw new UserManagementException("0100158",
                            "The given actionEntity does not exist. Can't add resourceType.");
            }
            resourceTypeEntity.setActionEntities(actionEntities);

            ResourceTypeEntity savedEntity = resourceTypeRepository.save(resourceTypeEntity);

            return savedEntity.getId();

        } catch (UserManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new UserManagementException("0110017",
                    "Something is wrong. Can't add resourceType.", e);
        }
    }

    @Transactional
    public void updateResourceType(ResourceType resourceType) throws UserManagementException {
        try {
            // Checking presence first keeps the get below from throwing NoSuchElementException and
            // gives a missing id its own message.
            if (!resourceTypeRepository.findById(resourceType.getId()).isPresent())
                throw new UserManagementException("0110017",
                        "resourceType with this id not exist.");

            ResourceTypeEntity resourceTypeEntity = resourceTypeRepository.findById(resourceType.getId()).get();

            resourceTypeEntity.setType(resourceType.getType());
            resourceTypeEntity.setDescription(resourceType.getDescription());

            // drop actions that are no longer listed
            List<ActionEntity> droppedActionEntities = new ArrayList<>();
            // Dropped actions are gathered into a separate list and removed after the loop,
            // because removing from the set while iterating over it would raise
            // ConcurrentModificationException.
            for (ActionEntity actionEntity : resourceTypeEntity.getActionEntities()) {
                if (!resourceType.getActionIds().contains(actionEntity.getId()))
                    droppedActionEntities.add(actionEntity);

            }
            resourceTypeEntity.getActionEntities().removeAll(droppedActionEntities);

            // Computed after the removal, so it holds only the ids that are both linked and still
            // requested. Example: linked {1, 2, 3} and requested [2, 4] drop 1 and 3, leaving
            // existActionIds [2].
            List<Long> existActionIds = resourceTypeEntity.getActionEntities().stream().map(ActionEntity::getId).collect(Collectors.toList());

            // Continuing that example, only 4 is new, so only one lookup and one addActionEntity
            // call happen, and action 2 is left untouched.
            List<Long> newActionIds = resourceType.getActionIds().stream().filter(actionId -> !existActionIds.contains(actionId)).collect(Collectors.toList());
            for (Long newActionId : newActionIds) {
                Optional<ActionEntity> actionEntity = actionRepository.findById(newActionId);
                if (actionEntity.isPresent())
                    resourceTypeEntity.addActionEntity(actionEntity.get());
                else
                    throw new UserManagementException("0100322",
                            "The new actionEntity does not exist. Can't update.");

            }

            resourceTypeRepository.save(resourceTypeEntity);
        } catch (UserManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new UserManagementException("0110017",
                    "Something is wrong. Can't update resourceType.", e);
        }
    }

    @Transactional
    public void removeResourceType(long resourceTypeId) throws UserManagementException {
        try {
            // Deletes without an existence check; any exception from the repository is wrapped
            // under code "0110030".
            resourceTypeRepository.deleteById(resourceTypeId);

        } catch (Exception e) {
            throw new UserManagementException("0110030",
                    "Something is wrong. Can't remove resourceType.", e);
        }
    }

    @Transactional
    public ResourceType getResourceType(long resourceTypeId) throws UserManagementException {
        // The lookup by id throws for an unknown id, while the overload below by type returns
        // null.
        if (resourceTypeRepository.findById(resourceTypeId).isPresent()) {
            ResourceTypeEntity resourceTypeEntity = resourceTypeRepository.findById(resourceTypeId).get();
            return createResourceType(resourceTypeEntity);
        } else {
            throw new UserManagementException("0110017",
                    "resourceType with this id not exist.");
        }
    }

    @Transactional
    public ResourceType getResourceType(String type) throws UserManagementException {
        // Returns the first match only, so if several rows share a type, the others are never seen
        // here.
        ResourceTypeEntity resourceTypeEntity = resourceTypeRepository.findFirstByType(type);

        // Callers must handle null for an unknown type instead of catching an exception.
        if (resourceTypeEntity == null) return null;
        else return createResourceType(resourceTypeEntity);
    }

    @Transactional
    public List<ResourceType> getAllResourceType() throws UserManagementException {
        try {
            return resourceTypeRepository.findAll().stream().map(this::createResourceType).collect(Collectors.toList());
        } catch (Exception e) {
            throw new UserManagementException("100001",
                    "Something is wrong.");
        }
    }

    private ResourceTypeEntity createResourceTypeEntity(ResourceType resourceType) throws UserManagementException {
        if (resourceType.getType() == null)
            throw new UserManagementException("101001",
                    "resourceType must have type.");

        ResourceTypeEntity resourceTypeEntity = new ResourceTypeEntity();
        resourceTypeEntity.setType(resourceType.getType());
        resourceTypeEntity.setDescription(resourceType.getDescription());

        return resourceTypeEntity;
    }

    private ResourceType createResourceType(ResourceTypeEntity resourceTypeEntity) {
        // The id list and the Action list are both streamed from the same linked set, so they
        // describe the same actions in the same iteration order.
        return new ResourceType(resourceTypeEntity.getId(), resourceTypeEntity.getType(), resourceTypeEntity.getDescription(), resourceTypeEntity.getActionEntities().stream().map(ActionEntity::getId).collect(Collectors.toList()), resourceTypeEntity.getActionEntities().stream().map(this::createAction).collect(Collectors.toList()));
    }

    private Action createAction(ActionEntity actionEntity) {
        // Copies id, type, the needResourceId flag and description into a new Action.
        return new Action(actionEntity.getId(), actionEntity.getType(), actionEntity.isNeedResourceId(), actionEntity.getDescription());
    }
}
