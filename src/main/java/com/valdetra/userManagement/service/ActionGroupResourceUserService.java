/*
 * Stores and reads per-action statuses that tie either a user or a group to a resource type,
 * optionally narrowed to one resource id. updateActionGroupResourceUser finds the existing rows
 * for the scope picked by groupId (0 selects by user id) and resourceId (null selects type-wide
 * rows). It then does one of three things: inserts the rows that
 * createActionGroupResourceUserEntity builds, updates matching rows and adds rows for new actions,
 * or deletes the whole scope when every requested status is UNSET. getAllByUserId and
 * getAllByGroupId fold rows into one DTO per resource type or per type-and-resource pair, while
 * the four single getters wrap one row through createActionGroupResourceUser.
 */
package com.valdetra.userManagement.service;

import com.valdetra.userManagement.dto.ActionGroupResourceUser;
import com.valdetra.userManagement.dto.Status;
import com.valdetra.userManagement.dto.UserManagementException;
import com.valdetra.userManagement.entity.ActionEntity;
import com.valdetra.userManagement.entity.ActionGroupResourceUserEntity;
import com.valdetra.userManagement.entity.GroupEntity;
import com.valdetra.userManagement.entity.ResourceTypeEntity;
import com.valdetra.userManagement.repository.ActionGroupResourceUserRepository;
import com.valdetra.userManagement.repository.ActionRepository;
import com.valdetra.userManagement.repository.GroupRepository;
import com.valdetra.userManagement.repository.ResourceTypeRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActionGroupResourceUserService {

    @Autowired
    private ActionGroupResourceUserRepository actionGroupResourceUserRepository;
    @Autowired
    private ResourceTypeRepository resourceTypeRepository;
    @Autowired
    private ActionRepository actionRepository;
    @Autowired
    private GroupRepository groupRepository;

    /**
     * Worked example: userId 7, groupId 0, resourceTypeId 3, resourceId null, with stored rows for
     * actions 1 and 2 and a request of {1: some non-UNSET status, 5: another}. Action 1's row
     * takes the new status value, action 2's row is left untouched because it is not in the
     * request, and a new row is inserted for action 5. A request whose values are all UNSET
     * instead deletes both stored rows.
     */
    @Transactional
    public void updateActionGroupResourceUser(ActionGroupResourceUser actionGroupResourceUser) throws UserManagementException{
        try {
            List<ActionGroupResourceUserEntity> actionGroupResourceUsers;
            // A group id of 0 means the request targets a user, so rows are matched on user id
            // instead of group.
            if (actionGroupResourceUser.getGroupId() == 0) {
                // A null resource id addresses the rows that apply to the whole resource type,
                // which are stored with a null resource id, not rows for one resource.
                if (actionGroupResourceUser.getResourceId() == null) {
                    actionGroupResourceUsers = actionGroupResourceUserRepository.findAllByUserIdAndResourceTypeEntityIdAndResourceIdIsNull(
                            actionGroupResourceUser.getUserId(), actionGroupResourceUser.getResourceTypeId());
                }else{
                    actionGroupResourceUsers = actionGroupResourceUserRepository.findAllByUserIdAndResourceTypeEntityIdAndResourceId(
                            actionGroupResourceUser.getUserId(), actionGroupResourceUser.getResourceTypeId(), actionGroupResourceUser.getResourceId());
                }
            }else {
                if (actionGroupResourceUser.getResourceId() == null) {
                    actionGroupResourceUsers = actionGroupResourceUserRepository.findAllByGroupEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(
                            actionGroupResourceUser.getGroupId(), actionGroupResourceUser.getResourceTypeId()
                    );
                }else {
                    actionGroupResourceUsers = actionGroupResourceUserRepository.findAllByGroupEntityIdAndResourceTypeEntityIdAndResourceId(
                            actionGroupResourceUser.getGroupId(), actionGroupResourceUser.getResourceTypeId(), actionGroupResourceUser.getResourceId()
                    );
                }
            }
            // An empty scope takes the insert path; the full entity list is built, and so
            // validated, before the UNSET check, so invalid input throws even when nothing would
            // be stored.
            if (actionGroupResourceUsers.size() == 0){
                List<ActionGroupResourceUserEntity> actionGroupResourceUserEntityList = createActionGroupResourceUserEntity(actionGroupResourceUser);
                // Collecting the values into a set reduces the request to its distinct statuses,
                // so a size of 1 holding UNSET means every requested action is UNSET.
                Set<Status> statuses = new HashSet<>(actionGroupResourceUser.getActions().values());
                // nothing to store when every requested action is UNSET
                if (!(statuses.size() == 1 && statuses.contains(Status.UNSET))) {

                    actionGroupResourceUserRepository.saveAll(actionGroupResourceUserEntityList);
                }
            }else {
                // clearScope is set only when the request is non-empty and all of it is UNSET; an
                // empty actions map yields an empty set, so it falls through to the update loop,
                // which then changes nothing.
                boolean clearScope = false;
                List<Long> existActions = new ArrayList<>();
                Set<Status> statuses = new HashSet<>(actionGroupResourceUser.getActions().values());
                if (statuses.size() == 1 && statuses.contains(Status.UNSET)) {
                    clearScope = true;
                } else {
                    // Only rows whose action id is a key in the request are rewritten; the action
                    // id of every existing row is recorded so the next step does not insert a
                    // second row for the same action.
                    for (ActionGroupResourceUserEntity actionGroupResourceUserEntity : actionGroupResourceUsers) {
                        if (actionGroupResourceUser.getActions().get(actionGroupResourceUserEntity.getActionEntity().getId()) != null) {
                            actionGroupResourceUserEntity.setStatus(actionGroupResourceUser.getActions().get(actionGroupResourceUserEntity.getActionEntity().getId()).getValue());
                            actionGroupResourceUserRepository.save(actionGroupResourceUserEntity);
                        }
                        existActions.add(actionGroupResourceUserEntity.getActionEntity().getId());
                    }
                }
                if (clearScope) {
                    // Removes every row of the scope, including rows for actions that the request
                    // did not name.
                    actionGroupResourceUserRepository.deleteAll(actionGroupResourceUsers);
                } else {
                    // Requested action ids that have no row yet; existActions is a List, so each
                    // contains check is a linear scan over the scope's rows.
                    List<Long> newActionIds = actionGroupResourceUser.getActions().keySet().stream().filter(actionId -> !existActions.contains(actionId)).collect(Collectors.toList());
                    for (Long newActionId : newActionIds) {
                        // Each new action is checked for existence before a row is built, so an
                        // unknown id aborts with code 0100322; rows saved earlier in this call
                        // were written inside the same transaction.
                        Optional<ActionEntity> actionEntity = actionRepository.findById(newActionId);
                        if (!actionEntity.isPresent())
                            throw new UserManagementException("0100322", "The new actionEntity does not exist. Can't update.");
                        ActionGroupResourceUserEntity actionGroupResourceUserEntity = new ActionGroupResourceUserEntity();
                        // Fields are set only when present, so a user-scoped row keeps a null
                        // group and a group-scoped row keeps no user id.
                        if (actionGroupResourceUser.getResourceId() != null)
                            actionGroupResourceUserEntity.setResourceId(actionGroupResourceUser.getResourceId());
                        if (actionGroupResourceUser.getUserId() != 0)
                            actionGroupResourceUserEntity.setUserId(actionGroupResourceUser.getUserId());
                        // getOne supplies a reference by id without loading the row; the findById
                        // check above is what confirms the action exists.
                        actionGroupResourceUserEntity.setActionEntity(actionRepository.getOne(newActionId));
                        actionGroupResourceUserEntity.setStatus(actionGroupResourceUser.getActions().get(newActionId).getValue());
                        if (actionGroupResourceUser.getGroupId() != 0)
                            actionGroupResourceUserEntity.setGroupEntity(groupRepository.getOne(actionGroupResourceUser.getGroupId()));
                        actionGroupResourceUserEntity.setResourceTypeEntity(resourceTypeRepository.getOne(actionGroupResourceUser.getResourceTypeId()));
                        actionGroupResourceUserRepository.save(actionGroupResourceUserEntity);
                    }
                }
            }
        }catch (UserManagementException e){
            // Rethrown unchanged so the specific codes raised above reach the caller instead of
            // being wrapped as the generic 0110017.
            throw e;
        }catch (Exception e){
            throw new UserManagementException("0110017", "Something is wrong. Can't add actionGroupResourceUser.", e);
        }

    }
    /**
     * Groups all rows of the user into DTOs keyed by resource type id for type-wide rows and by
     * "typeId_resourceId" for resource rows. Example: rows (type 3, no resource, action 1), (type
     * 3, no resource, action 2) and (type 3, resource 10, action 1) give two DTOs: type 3 with {1,
     * 2} and type 3 / resource 10 with {1}.
     */
    @Transactional
    public List<ActionGroupResourceUser> getAllByUserId(long userId) throws UserManagementException{
        try {
            // Resource-specific DTOs, keyed "typeId_resourceId".
            Map<String, ActionGroupResourceUser> actionGroupResourceUserMap = new HashMap<>();
            // Type-wide DTOs, keyed by the resource type id alone.
            Map<String, ActionGroupResourceUser> actionGroupUserMap = new HashMap<>();
            for (ActionGroupResourceUserEntity actionGroupResourceUserEntity : actionGroupResourceUserRepository.findAllByUserId(userId)) {
                if (actionGroupResourceUserEntity.getResourceId() == null) {
                    if (actionGroupUserMap.containsKey("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId())) {
                        ActionGroupResourceUser actionGroupResourceUser = actionGroupUserMap.get("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId());
                        // A later row for the same key adds its action to the existing DTO's map;
                        // a repeated action id would overwrite the earlier status.
                        actionGroupResourceUser.getActions().put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        actionGroupUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId(), actionGroupResourceUser);
                    } else {
                        Map<Long, Status> map = new HashMap<>();
                        map.put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        ActionGroupResourceUser actionGroupResourceUser = new ActionGroupResourceUser();
                        actionGroupResourceUser.setUserId(userId);
                        // resourceId is null on this branch, so the DTO carries a null resource
                        // id, marking it type-wide.
                        actionGroupResourceUser.setResourceId(actionGroupResourceUserEntity.getResourceId());
                        actionGroupResourceUser.setResourceTypeId(actionGroupResourceUserEntity.getResourceTypeEntity().getId());
                        actionGroupResourceUser.setActions(map);
                        actionGroupUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId(), actionGroupResourceUser);
                    }
                } else {
                    if (actionGroupResourceUserMap.containsKey("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId())) {
                        ActionGroupResourceUser actionGroupResourceUser = actionGroupResourceUserMap.get("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId());
                        actionGroupResourceUser.getActions().put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        actionGroupResourceUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId(), actionGroupResourceUser);
                    } else {
                        Map<Long, Status> map = new HashMap<>();
                        map.put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        ActionGroupResourceUser actionGroupResourceUser = new ActionGroupResourceUser();
                        actionGroupResourceUser.setUserId(userId);
                        actionGroupResourceUser.setResourceId(actionGroupResourceUserEntity.getResourceId());
                        actionGroupResourceUser.setResourceTypeId(actionGroupResourceUserEntity.getResourceTypeEntity().getId());
                        actionGroupResourceUser.setActions(map);
                        actionGroupResourceUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId(), actionGroupResourceUser);
                    }
                }
            }
            // Resource-specific DTOs come first and type-wide ones after; order within each group
            // follows HashMap iteration and is not stable.
            List<ActionGroupResourceUser> actionGroupResourceUsers = new ArrayList<>(actionGroupResourceUserMap.values());
            actionGroupResourceUsers.addAll(actionGroupUserMap.values());
            return actionGroupResourceUsers;
        }catch (Exception e){
            // Any failure, such as a row without a resource type or action, becomes code 100001
            // and the original exception is not attached.
            throw new UserManagementException("100001", "Something is wrong.");
        }
    }

    /**
     * Same folding as getAllByUserId, but over the group's rows; the DTOs carry the group id, and
     * the user id is left at its default.
     */
    @Transactional
    public List<ActionGroupResourceUser> getAllByGroupId(long groupId) throws UserManagementException{
        try {
            Map<String, ActionGroupResourceUser> actionGroupResourceUserMap = new HashMap<>();
            Map<String, ActionGroupResourceUser> actionGroupUserMap = new HashMap<>();
            for (ActionGroupResourceUserEntity actionGroupResourceUserEntity : actionGroupResourceUserRepository.findAllByGroupEntityId(groupId)) {
                if (actionGroupResourceUserEntity.getResourceId() == null) {
                    if (actionGroupUserMap.containsKey("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId())) {
                        ActionGroupResourceUser actionGroupResourceUser = actionGroupUserMap.get("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId());
                        actionGroupResourceUser.getActions().put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        actionGroupUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId(), actionGroupResourceUser);
                    } else {
                        Map<Long, Status> map = new HashMap<>();
                        map.put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        ActionGroupResourceUser actionGroupResourceUser = new ActionGroupResourceUser();
                        actionGroupResourceUser.setGroupId(groupId);
                        actionGroupResourceUser.setResourceId(actionGroupResourceUserEntity.getResourceId());
                        actionGroupResourceUser.setResourceTypeId(actionGroupResourceUserEntity.getResourceTypeEntity().getId());
                        actionGroupResourceUser.setActions(map);
                        actionGroupUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId(), actionGroupResourceUser);
                    }
                } else {
                    if (actionGroupResourceUserMap.containsKey("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId())) {
                        ActionGroupResourceUser actionGroupResourceUser = actionGroupResourceUserMap.get("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId());
                        actionGroupResourceUser.getActions().put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        actionGroupResourceUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId(), actionGroupResourceUser);
                    } else {
                        Map<Long, Status> map = new HashMap<>();
                        map.put(actionGroupResourceUserEntity.getActionEntity().getId(), Status.getEnum(actionGroupResourceUserEntity.getStatus()));
                        ActionGroupResourceUser actionGroupResourceUser = new ActionGroupResourceUser();

                        actionGroupResourceUser.setGroupId(groupId);
                        actionGroupResourceUser.setResourceId(actionGroupResourceUserEntity.getResourceId());
                        actionGroupResourceUser.setResourceTypeId(actionGroupResourceUserEntity.getResourceTypeEntity().getId());
                        actionGroupResourceUser.setActions(map);
                        actionGroupResourceUserMap.put("" + actionGroupResourceUserEntity.getResourceTypeEntity().getId() + "_" + actionGroupResourceUserEntity.getResourceId(), actionGroupResourceUser);
                    }
                }
            }
            List<ActionGroupResourceUser> actionGroupResourceUsers = new ArrayList<>(actionGroupResourceUserMap.values());
            actionGroupResourceUsers.addAll(actionGroupUserMap.values());
            return actionGroupResourceUsers;
        }catch (Exception e){
            throw new UserManagementException("100001", "Something is wrong.");
        }
    }

    /**
     * Returns null when the group has no type-wide row for this action and resource type;
     * otherwise the repository query is run a second time and its row is wrapped with this single
     * action id.
     */
    @Transactional
    public ActionGroupResourceUser getByGroupIdAndResourceTypeIdAndActionId(long groupId, long resourceTypeId, long actionId) throws UserManagementException{
        try{
            // The repository method takes the action id before the resource type id, unlike this
            // method's parameter order.
            if (actionGroupResourceUserRepository.findFirstByGroupEntityIdAndActionEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(groupId, actionId, resourceTypeId) == null){
                return null;
            }
            List<Long> idList = new ArrayList<>();
            idList.add(actionId);
            return createActionGroupResourceUser(actionGroupResourceUserRepository.findFirstByGroupEntityIdAndActionEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(groupId, actionId, resourceTypeId),idList);
        }catch (Exception e){
            throw new UserManagementException("100001", "Something is wrong.");
        }
    }

    @Transactional
    public ActionGroupResourceUser getByUserIdAndResourceTypeIdAndActionId(long userId, long resourceTypeId, long actionId) throws UserManagementException{
        try{
            // Same two-query pattern as the group variant, keyed on user id and restricted to
            // type-wide rows (null resource id).
            if (actionGroupResourceUserRepository.findFirstByUserIdAndActionEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(userId, actionId, resourceTypeId) == null){
                return null;
            }
            List<Long> idList = new ArrayList<>();
            idList.add(actionId);
            return createActionGroupResourceUser(actionGroupResourceUserRepository.findFirstByUserIdAndActionEntityIdAndResourceTypeEntityIdAndResourceIdIsNull(userId, actionId, resourceTypeId), idList);
        }catch (Exception e){
            throw new UserManagementException("100001", "Something is wrong.");
        }
    }

    @Transactional
    public ActionGroupResourceUser getByUserIdAndResourceIdAndResourceTypeIdAndActionId(long userId, long resourceId, long resourceTypeId, long actionId)throws UserManagementException{
        try{
            // The repository takes resource id first, then user, action and resource type; this
            // lookup matches only rows for that exact resource.
            if (actionGroupResourceUserRepository.findFirstByResourceIdAndUserIdAndActionEntityIdAndResourceTypeEntityId(resourceId, userId, actionId, resourceTypeId) == null) {
                return null;
            }
            List<Long> idList = new ArrayList<>();
            idList.add(actionId);
            return createActionGroupResourceUser(actionGroupResourceUserRepository.findFirstByResourceIdAndUserIdAndActionEntityIdAndResourceTypeEntityId(resourceId, userId, actionId, resourceTypeId), idList);
        }catch (Exception e){
            throw new UserManagementException("100001", "Something is wrong.");
        }
    }

    @Transactional
    public ActionGroupResourceUser getByGroupIdAndResourceIdAndResourceTypeIdAndActionId(long groupId, long resourceId, long resourceTypeId, long actionId)throws UserManagementException{
        try{
            // Group counterpart of the resource-specific user lookup, with the same argument
            // order: resource id first, then group, action and resource type.
            if (actionGroupResourceUserRepository.findFirstByResourceIdAndGroupEntityIdAndActionEntityIdAndResourceTypeEntityId(resourceId, groupId, actionId, resourceTypeId) == null) {
                return null;
            }
            List<Long> idList = new ArrayList<>();
            idList.add(actionId);
            return createActionGroupResourceUser(actionGroupResourceUserRepository.findFirstByResourceIdAndGroupEntityIdAndActionEntityIdAndResourceTypeEntityId(resourceId, groupId, actionId, resourceTypeId), idList);
        }catch (Exception e){
            throw new UserManagementException("100001", "Something is wrong.");
        }
    }

    /**
     * Validates before building: the resource type must exist, a resource id may be null
     * (type-wide) but not 0, and every action key must exist; any failure throws code 1000081. It
     * returns one unsaved entity per requested action and leaves saving to the caller.
     */
    private List<ActionGroupResourceUserEntity> createActionGroupResourceUserEntity(ActionGroupResourceUser actionGroupResourceUser) throws UserManagementException{
        if (!resourceTypeRepository.findById(actionGroupResourceUser.getResourceTypeId()).isPresent())
            throw new UserManagementException("1000081","this resource type not exist!!!!!!!!!!!");
        if (actionGroupResourceUser.getResourceId() != null){
            if (actionGroupResourceUser.getResourceId() == 0)
                throw new UserManagementException("1000081","this resource id is not valid!!!!!!!!!!!");
        }
        List<ActionGroupResourceUserEntity> actionGroupResourceUserEntityList = new ArrayList<>();
        // Each key is unboxed to long here; the status value for the same key is read below.
        for (long actionId : actionGroupResourceUser.getActions().keySet()) {
            if (!actionRepository.findById(actionId).isPresent())
                throw new UserManagementException("1000081","this action not exist!!!!!!!!!!!");
            ActionGroupResourceUserEntity actionGroupResourceUserEntity = new ActionGroupResourceUserEntity();
            if (actionGroupResourceUser.getResourceId() != null)
                actionGroupResourceUserEntity.setResourceId(actionGroupResourceUser.getResourceId());
            // The user id is copied as given, with no check for 0, unlike the update path, which
            // sets it only when non-zero.
            actionGroupResourceUserEntity.setUserId(actionGroupResourceUser.getUserId());
            actionGroupResourceUserEntity.setActionEntity(actionRepository.getOne(actionId));
            actionGroupResourceUserEntity.setStatus(actionGroupResourceUser.getActions().get(actionId).getValue());
            // The group is linked only for a non-zero group id, so user-scoped rows keep a null
            // group.
            if (actionGroupResourceUser.getGroupId() != 0)
                actionGroupResourceUserEntity.setGroupEntity(groupRepository.getOne(actionGroupResourceUser.getGroupId()));
            actionGroupResourceUserEntity.setResourceTypeEntity(resourceTypeRepository.getOne(actionGroupResourceUser.getResourceTypeId()));
            actionGroupResourceUserEntityList.add(actionGroupResourceUserEntity);
        }
        return actionGroupResourceUserEntityList;
    }

    /**
     * The returned object carries the user id, group id, resource id and resource type id of the
     * given row, and maps each given action id to the row's status.
     */
    private ActionGroupResourceUser createActionGroupResourceUser(ActionGroupResourceUserEntity actionGroupResourceUserEntity, List<Long> actionIds){
            ActionGroupResourceUser actionGroupResourceUser = new ActionGroupResourceUser();
            // Every listed action id is mapped to this one row's status; callers pass a single id,
            // so toMap never sees a duplicate key.
            actionGroupResourceUser.setActions(actionIds.stream().collect(Collectors.toMap(id -> id, id -> Status.getEnum(actionGroupResourceUserEntity.getStatus()))));
            // The entity's user id is boxed and may be null for group rows; in that case the DTO
            // keeps its default.
            if (actionGroupResourceUserEntity.getUserId() != null)
                actionGroupResourceUser.setUserId(actionGroupResourceUserEntity.getUserId());
            if (actionGroupResourceUserEntity.getGroupEntity() != null)
                actionGroupResourceUser.setGroupId(actionGroupResourceUserEntity.getGroupEntity().getId());
            actionGroupResourceUser.setResourceId(actionGroupResourceUserEntity.getResourceId());
            actionGroupResourceUser.setResourceTypeId(actionGroupResourceUserEntity.getResourceTypeEntity().getId());
            return actionGroupResourceUser;
    }
}
