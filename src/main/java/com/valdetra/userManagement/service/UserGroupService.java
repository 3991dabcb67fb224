/*
 * Maintains memberships that tie a user id to a group, backed by UserGroupEntity rows. Adding
 * validates the group through GroupService and the user id, rejects a pair that already exists,
 * then stores a reference to the group fetched through GroupRepository. Removal works either per
 * membership or for all memberships of one user, and lookups return all memberships of a group,
 * one page of them, or all of a user's. Results are mapped into UserGroup objects holding the
 * membership id, group id and user id. Other failures are wrapped into UserManagementException
 * under fixed codes, while UserManagementException instances pass through.
 */
package com.valdetra.userManagement.service;

import com.valdetra.userManagement.dto.UserGroup;
import com.valdetra.userManagement.dto.UserManagementException;
import com.valdetra.userManagement.entity.UserGroupEntity;
import com.valdetra.userManagement.pojo.PaginatedList;
import com.valdetra.userManagement.repository.GroupRepository;
import com.valdetra.userManagement.repository.UserGroupRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserGroupService {

    @Autowired
    private UserGroupRepository userGroupRepository;
    @Autowired
    private GroupService groupService;
    @Autowired
    private GroupRepository groupRepository;

    @Transactional
    public long addUserGroup(UserGroup userGroup) throws UserManagementException {
        try {
            // Validation runs before the duplicate check, so an unknown group or a zero user id is
            // reported even when a matching pair also exists.
            UserGroupEntity userGroupEntity = createUserGroup(userGroup);
            // Looks up the same group id and user id pair; any hit makes the add fail, so a user
            // is never stored twice in one group by this method.
            if (userGroupRepository.
                    findFirstByGroupEntityIdAndUserId(userGroup.getGroupId(), userGroup.getUserId()) != null)
                throw new UserManagementException("0110017",
                        "this user is a member of the group;");
            UserGroupEntity savedEntity = userGroupRepository.save(userGroupEntity);

            return savedEntity.getId();

        } catch (UserManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new UserManagementException("0110017",
                    "Something is wrong. Can't add userGroup.", e);
        }
    }

    @Transactional
    public void removeUserGroup(long userGroupId) throws UserManagementException {
        try {
            // The explicit check gives a missing membership its own message instead of whatever
            // deleteById would raise.
            if (!userGroupRepository.findById(userGroupId).isPresent())
                throw new UserManagementException("0110017",
                        "userGroup with this id not exist.");

            userGroupRepository.deleteById(userGroupId);

        } catch (UserManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new UserManagementException("0110017",
                    "Something is wrong. Can't add userGroup.", e);
        }
    }

    @Transactional
    public boolean removeUser(long userId) throws UserManagementException {
        try {
            // A user with no memberships is treated as already removed and reports true without
            // calling the delete.
            if (userGroupRepository.findAllByUserId(userId).isEmpty()) {
                return true;
            }
            // True when removeAllByUserId removed any membership.
            return userGroupRepository.removeAllByUserId(userId) > 0;

        } catch (Exception e) {
            throw new UserManagementException("0110017",
                    "Something is wrong. Can't remove user.", e);
        }
    }

    @Transactional
    public List<UserGroup> getAllByGroupId(long groupId) throws UserManagementException {
        try {
            // The method reference resolves to the entity-to-DTO overload of createUserGroup,
            // because the stream holds entities.
            return userGroupRepository.findAllByGroupEntityId(groupId).stream().map
                    (this::createUserGroup).collect(Collectors.toList());
        } catch (Exception e) {
            throw new UserManagementException("100001",
                    "Something is wrong.");
        }
    }

    @Transactional
    public PaginatedList getAllByGroupId(long groupId, int page, int npp) throws UserManagementException {
        try {

            // page is a zero-based index and npp is the page size; PageRequest.of rejects a
            // negative page or a size below one, and that error is reported as code "100001".
            // Example: 25 members with npp 10 give 3 total pages, and page 2 holds the last 5.
            Pageable pageable = PageRequest.of(page, npp);
            Page<UserGroupEntity> pagination = userGroupRepository.findAllByGroupEntityId(groupId, pageable);

            // Passes the total page count, the total member count across all pages, and only the
            // current page's memberships.
            return new PaginatedList(pagination.getTotalPages(), pagination.getTotalElements(),
                    pagination.getContent().stream().map
                            (this::createUserGroup).collect(Collectors.toList()));
        } catch (Exception e) {
            throw new UserManagementException("100001",
                    "Something is wrong.");
        }
    }

    @Transactional
    public List<UserGroup> getAllByUserId(long userId) throws UserManagementException {
        try {
            // A user with no memberships gets an empty list, not an error.
            return userGroupRepository.findAllByUserId(userId).stream().map
                    (this::createUserGroup).collect(Collectors.toList());
        } catch (Exception e) {
            throw new UserManagementException("100001",
                    "Something is wrong.");
        }
    }

    private UserGroupEntity createUserGroup(UserGroup userGroup) throws UserManagementException {
        // getGroup throws UserManagementException with code "0110017" for an unknown group id, and
        // that exception reaches the caller unchanged.
        if (groupService.getGroup(userGroup.getGroupId()) == null)
            throw new UserManagementException("100018", "group not exist!!!!!!!");

        // Zero is the only user id rejected here; any other value, negative included, is accepted.
        if (userGroup.getUserId() == 0)
            throw new UserManagementException("100018", "user id is not valid!!!!!!!");

        UserGroupEntity userGroupEntity = new UserGroupEntity();
        // getOne supplies a JPA reference to the group rather than loading its row again; the
        // group's existence was confirmed just above.
        userGroupEntity.setGroupEntity(groupRepository.getOne(userGroup.getGroupId()));
        userGroupEntity.setUserId(userGroup.getUserId());

        return userGroupEntity;
    }

    /**
     * Reads the group id through the linked group entity, so each mapped membership touches its
     * group reference.
     */
    private UserGroup createUserGroup(UserGroupEntity userGroupEntity) {
        return new UserGroup(userGroupEntity.getId(),
                userGroupEntity.getGroupEntity().getId(), userGroupEntity.getUserId());
    }

}
