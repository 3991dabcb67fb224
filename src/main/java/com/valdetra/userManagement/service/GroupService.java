/*
 * Stores and reads groups, each with a name and a description, translating between the
 * caller-facing Group objects and the persisted GroupEntity rows through GroupRepository. Each
 * public method runs in a transaction. Writes first build or load an entity, copy the caller's
 * fields onto it, then save it, while reads map entities back to new Group objects. Failures other
 * than UserManagementException are wrapped into a UserManagementException with a fixed code, and
 * UserManagementException instances raised inside pass through unchanged.
 */
package com.valdetra.userManagement.service;

import com.valdetra.userManagement.dto.Group;
import com.valdetra.userManagement.dto.UserManagementException;
import com.valdetra.userManagement.entity.GroupEntity;
import com.valdetra.userManagement.repository.GroupRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GroupService {

    @Autowired
    private GroupRepository groupRepository;

    @Transactional
    public long addGroup(Group group) throws UserManagementException {
        try {
            GroupEntity groupEntity = createGroupEntity(group);

            // The id is read from the entity that save hands back, not from the input, so the
            // caller gets the key the repository assigned.
            GroupEntity savedEntity = groupRepository.save(groupEntity);

            return savedEntity.getId();

        } catch (UserManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new UserManagementException("0110017",
                    "Something is wrong. Can't add Group.", e);
        }
    }

    @Transactional
    public void updateGroup(Group group) throws UserManagementException {
        try {

            // Checking presence first means the get below cannot throw NoSuchElementException, and
            // a missing id is reported with its own message instead of the generic one.
            if (!groupRepository.findById(group.getId()).isPresent())
                throw new UserManagementException("0110017",
                        "Group with this id not exist.");

            GroupEntity groupEntity = groupRepository.findById(group.getId()).get();

            // Only the name and description are copied; the id from the input is used solely to
            // find the row, so it is never changed.
            groupEntity.setName(group.getName());
            groupEntity.setDescription(group.getDescription());

            groupRepository.save(groupEntity);

        } catch (UserManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new UserManagementException("0110017",
                    "Something is wrong. Can't update Group.", e);
        }
    }

    @Transactional
    public void removeGroup(long groupId) throws UserManagementException {
        try {
            // No existence check is made here, unlike updateGroup; any exception the repository
            // raises is wrapped under code "0110030".
            groupRepository.deleteById(groupId);

        } catch (Exception e) {
            throw new UserManagementException("0110030",
                    "Something is wrong. Can't remove Group.", e);
        }
    }

    @Transactional
    public Group getGroup(long groupId) throws UserManagementException {
        // An unknown id is reported by throwing, so this method never returns null.
        if (groupRepository.findById(groupId).isPresent()) {
            GroupEntity groupEntity = groupRepository.findById(groupId).get();
            return createGroup(groupEntity);
        } else {
            throw new UserManagementException("0110017",
                    "Group with this id not exist.");
        }
    }

    @Transactional
    public List<Group> getAllGroup() throws UserManagementException {
        try {
            // An empty table yields an empty list; a failure while mapping is reported as code
            // "100001" without the underlying cause attached.
            return groupRepository.findAll().stream().map(this::createGroup).collect(Collectors.toList());
        } catch (Exception e) {
            throw new UserManagementException("100001",
                    "Something is wrong.");
        }
    }

    private GroupEntity createGroupEntity(Group group) throws UserManagementException {
        // A null name is rejected before any entity is built; the description may be null and is
        // stored as given.
        if (group.getName() == null) throw new UserManagementException("101001", "Group must have type.");

        GroupEntity groupEntity = new GroupEntity();
        groupEntity.setName(group.getName());
        groupEntity.setDescription(group.getDescription());

        return groupEntity;
    }

    /**
     * Builds a new DTO from the entity's id, name and description.
     */
    private Group createGroup(GroupEntity groupEntity) {
        return new Group(groupEntity.getId(), groupEntity.getName(), groupEntity.getDescription());
    }
}
